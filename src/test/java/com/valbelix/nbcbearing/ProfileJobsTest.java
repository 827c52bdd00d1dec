/*
 * Drives the profile screen and the bank-details screen for the account that the @Before login
 * stores. Each test checks the fields shown from the stub server's data, the order of the submit
 * checks, the photo flows, and what each save leaves in the server's profile. Location comes from
 * the location manager's shadow and from PlaceGeocoder, which the class config installs in place
 * of the platform geocoder; location() sets both up for a test. RefusingMediaStore replaces the
 * media store only in the test that registers it. Screens are built directly with Robolectric, and
 * save results are awaited through the app's message dialog.
 */
package com.valbelix.nbcbearing;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.updateBankDetails.UpdateBankDetailsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfileActivity;
import com.valbelix.nbcbearing.utils.TouchImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.paperdb.Paper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and the bank-details screen of a logged-in mechanic. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProfileJobsTest.PlaceGeocoder.class)
public class ProfileJobsTest extends RegistrationProfileSupport {

    /** The address service: answers with the addresses a test puts here. */
    @Implements(android.location.Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * This list is static, so it is shared by every test in the class. location(true) clears
         * it before adding its one address.
         */
        static final List<Address> ADDRESSES = new ArrayList<>();

        /**
         * Replaces the platform lookup. maxResults is ignored, and every stored address is
         * returned whose coordinates match exactly.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            List<Address> found = new ArrayList<>();
            for (Address a : ADDRESSES) {
                // The match uses exact double equality. location(true) therefore gives the
                // simulated fix and the address the same literals, 28.65 and 77.19.
                if (a.getLatitude() == latitude && a.getLongitude() == longitude) {
                    found.add(a);
                }
            }
            return found;
        }
    }

    /** A media store that refuses new pictures (as without storage permission): an insert gives no address. */
    public static class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * A null return from insert means "no row made". The screens get no content address for a
         * new picture.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A camera answer with only a thumbnail, which the media store refuses: the screen says so and stays. */
    private static void cameraThumbnailRefused(Activity screen, int photoField) {
        // Clicking the photo field shows a list dialog. The camera permission is granted before
        // its second item (index 1) is clicked.
        click(screen, photoField);
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The result carries only an 8 by 8 bitmap under "data", the thumbnail form of a camera
        // answer, so saving it has to go through the media store.
        shadowOf(screen).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        // The screen reports the failure with the something_wrong toast and stays open instead of
        // finishing.
        assertEquals(screen.getString(R.string.something_wrong), latestToast());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void photoTheMediaStoreRefusesIsReported() {
        // Registering the provider under MediaStore.AUTHORITY sends the screens' inserts to
        // RefusingMediaStore for this test only.
        Robolectric.setupContentProvider(RefusingMediaStore.class, MediaStore.AUTHORITY);
        // With location off, the profile screen shows its enable-location alert (see
        // locationOffAsksToEnableIt). Turning location on keeps the latest alert dialog the photo
        // list.
        location(true);
        // The same flow runs on both screens, each with its own photo field.
        cameraThumbnailRefused(Robolectric.buildActivity(UpdateProfileActivity.class).setup().get(), R.id.llProfilePhoto);
        cameraThumbnailRefused(Robolectric.buildActivity(UpdateBankDetailsActivity.class).setup().get(), R.id.llPassbookPhoto);
    }

    @Before
    public void logIn() {
        storeLogin("9876500001", "Nbc@1234", "indian");
    }

    /**
     * Both the GPS and network providers are switched together. The fine-location permission is
     * granted whether location is on or off, so only the provider state differs between tests.
     */
    private static void location(boolean on) {
        LocationManager manager = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, on);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        if (on) {
            Location here = new Location(LocationManager.GPS_PROVIDER);
            here.setLatitude(28.65);
            here.setLongitude(77.19);
            // The simulated fix and the single geocoder address share one position, so a lookup at
            // the fix returns that address.
            shadowOf(manager).simulateLocation(here);
            Address address = new Address(Locale.getDefault());
            address.setAddressLine(0, "12 Karol Bagh");
            address.setAddressLine(1, "New Delhi 110005");
            address.setLatitude(28.65);
            address.setLongitude(77.19);
            PlaceGeocoder.ADDRESSES.clear();
            PlaceGeocoder.ADDRESSES.add(address);
        }
    }

    @Test
    public void profileShowsTheStoredUserAndSavesChangesWithANewPhoto() throws Exception {
        location(true);
        UpdateProfileActivity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        assertEquals("Update profile", text(profile, R.id.toolbar_title));
        assertEquals("Ravi Kumar", text(profile, R.id.etName));
        assertFalse(profile.findViewById(R.id.etName).isEnabled());
        assertEquals("ravi.kumar@example.com", text(profile, R.id.etEmail));
        // The two address lines from PlaceGeocoder are joined with ", ", giving "12 Karol Bagh,
        // New Delhi 110005".
        assertEquals("12 Karol Bagh, New Delhi 110005", text(profile, R.id.etGeoTagging));
        assertEquals("State Bank of India", text(profile, R.id.etBankName));
        assertEquals("Two Wheeler", ((Spinner) profile.findViewById(R.id.spGarageSegment)).getSelectedItem());

        click(profile, R.id.llProfilePhoto);
        takePhoto(profile);
        // The chosen photo's name, as takePhoto leaves it, appears in the label and starts with
        // "IMG_".
        assertTrue(text(profile, R.id.tvProfilePhoto).startsWith("IMG_"));
        click(profile, R.id.ivProfile);
        // Tapping the photo opens a dialog whose image view is a TouchImageView.
        assertTrue(latestDialog().findViewById(R.id.ivOrderImage) instanceof TouchImageView);
        latestDialog().dismiss();

        ((EditText) profile.findViewById(R.id.etWhatsappNumber)).setText("9811122233");
        ((Spinner) profile.findViewById(R.id.spGarageSegment)).setSelection(2);
        click(profile, R.id.btnSubmit);
        // The message dialog shows only after the save comes back, so the server profile is read
        // after this wait.
        waitUntil("the profile result", () -> "Your profile has been updated".equals(latestDialogText()));

        JsonObject user = serverProfile(server, "9876500001");
        assertEquals("9811122233", user.get("whatsAppNumber").getAsString());
        assertEquals("12 Karol Bagh, New Delhi 110005", user.get("geoTagging").getAsString());
        // The server's stored photo name starts with "PROFILE_", not with the local "IMG_" name.
        assertTrue(user.get("profilePhoto").getAsString().startsWith("PROFILE_"));
        // Index 2 of the segment spinner was chosen before submitting. The server stores the
        // spinner's item text itself.
        assertEquals(((Spinner) profile.findViewById(R.id.spGarageSegment)).getSelectedItem(),
                user.get("garageSegment").getAsString());
        latestDialog().dismiss();
        // Dismissing the result dialog finishes the screen. The idle lets the posted work run
        // first.
        shadowOf(getMainLooper()).idle();
        assertTrue(profile.isFinishing());

        // back on the home screen, which refreshes the stored user, the profile shows the saved details
        Robolectric.buildActivity(NBCHomeActivity.class).setup();
        // The home screen refreshes the stored user from the server. Only after that does a new
        // profile screen show the saved WhatsApp number.
        waitUntil("the refreshed user", () -> "9811122233".equals(
                ((com.valbelix.nbcbearing.models.NbcUser) Paper.book().read("key_nbc_user")).getWhatsAppNumber()));
        UpdateProfileActivity again = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        assertEquals("9811122233", text(again, R.id.etWhatsappNumber));
    }

    @Test
    public void locationOffAsksToEnableIt() {
        location(false);
        UpdateProfileActivity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        // With both providers off, the profile screen asks during setup, so this dialog exists
        // before any click.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(profile.getString(R.string.location_is_disabled), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The alert's button click reaches its listener through a main-looper message, hence the
        // idle before checking for the settings screen.
        shadowOf(getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(profile).getNextStartedActivity().getAction());
    }

    @Test
    public void bankTabShowsTheBankDetailsAndOpensTheirScreen() {
        location(true);
        UpdateProfileActivity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        click(profile, R.id.btnUpdateBankDetails);
        // The two tabs switch which scroll view is visible; the hidden one is GONE, not just
        // invisible.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.svBankDetails).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.svBasicDetails).getVisibility());
        assertEquals("30012345678", text(profile, R.id.etAccNo));
        assertEquals("Savings", ((Spinner) profile.findViewById(R.id.spAccountType)).getSelectedItem());
        // The edit button on the bank tab opens the bank-details screen instead of editing in
        // place.
        click(profile, R.id.btnEditBankDetails);
        assertStarted(profile, UpdateBankDetailsActivity.class);
        click(profile, R.id.btnUpdateBasicDetails);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.svBasicDetails).getVisibility());
    }

    /** Profile submit: pin, WhatsApp number, email, segment and business name are checked in this order. */
    @Test
    public void profileFieldsAreCheckedInOrder() {
        location(true);
        // Every field starts invalid and each submit should report only the first failing check.
        // Fixing that field lets the next submit reach the next check.
        UpdateProfileActivity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        ((EditText) profile.findViewById(R.id.etEditPinCode)).setText("01100");
        ((EditText) profile.findViewById(R.id.etWhatsappNumber)).setText("1234567890");
        ((EditText) profile.findViewById(R.id.etEmail)).setText("ravi@");
        ((Spinner) profile.findViewById(R.id.spGarageSegment)).setSelection(0);
        ((EditText) profile.findViewById(R.id.etBusinessName)).setText("  ");
        // Row i fixes the field that message i names. A null row marks the spinner step: index 0
        // fails and index 1 passes.
        String[][] fixes = {
                {"etEditPinCode", "110001"}, {"etWhatsappNumber", "9876500001"}, {"etEmail", ""}, {null, null}, {"etBusinessName", "x"}};
        String[] messages = {
                profile.getString(R.string.enter_valid_pincode), profile.getString(R.string.enter_valid_mobileNo),
                profile.getString(R.string.enter_valid_mail), profile.getString(R.string.select_garage_segment),
                profile.getString(R.string.enter_business_name)};
        // Trace: the pin "01100" gives enter_valid_pincode and becomes "110001". Then "1234567890"
        // gives enter_valid_mobileNo, and "ravi@" gives enter_valid_mail and is cleared, so an
        // empty email passes. Next, index 0 gives select_garage_segment, and "  " gives
        // enter_business_name.
        for (int i = 0; i < messages.length; i++) {
            click(profile, R.id.btnSubmit);
            assertEquals(messages[i], latestToast());
            // Other fixes look up the view id by its resource name at run time with getIdentifier.
            if (fixes[i][0] == null) {
                ((Spinner) profile.findViewById(R.id.spGarageSegment)).setSelection(1);
            } else {
                ((EditText) profile.findViewById(profile.getResources().getIdentifier(fixes[i][0], "id",
                        profile.getPackageName()))).setText(fixes[i][1]);
            }
        }
    }

    @Test
    public void bankDetailsAreShownAndSavedWithANewChequePhoto() throws Exception {
        // This screen is opened without location(true). Its fields come from the stored user: the
        // holder name, the IFSC code and the account type Savings.
        UpdateBankDetailsActivity bank = Robolectric.buildActivity(UpdateBankDetailsActivity.class).setup().get();
        assertEquals("Update bank details", text(bank, R.id.toolbar_title));
        assertEquals("Ravi Kumar", text(bank, R.id.etAccountHolderName));
        assertEquals("SBIN0000691", text(bank, R.id.etIfscCode));
        assertEquals("Savings", ((Spinner) bank.findViewById(R.id.spAccountType)).getSelectedItem());
        click(bank, R.id.ivPassBook);
        assertTrue(latestDialog().findViewById(R.id.ivOrderImage) instanceof TouchImageView);
        latestDialog().dismiss();

        ((EditText) bank.findViewById(R.id.etAccNo)).setText("50100200300");
        ((EditText) bank.findViewById(R.id.etIfscCode)).setText("HDFC0000001");
        ((EditText) bank.findViewById(R.id.etBankName)).setText("HDFC Bank");
        ((EditText) bank.findViewById(R.id.etBranchName)).setText("Connaught Place");
        ((Spinner) bank.findViewById(R.id.spAccountType)).setSelection(2);
        click(bank, R.id.llPassbookPhoto);
        takePhoto(bank);
        assertTrue(text(bank, R.id.tvPassbookPhoto).startsWith("IMG_"));
        click(bank, R.id.btnSubmitBankDetails);
        waitUntil("the bank details result", () -> "Your bank details have been updated".equals(latestDialogText()));

        JsonObject detail = serverProfile(server, "9876500001").getAsJsonObject("bankDetail");
        assertEquals("50100200300", detail.get("bankAccNo").getAsString());
        assertEquals("HDFC0000001", detail.get("ifscCode").getAsString());
        assertEquals("Current", detail.get("accountType").getAsString());
        // As with the profile photo, the server keeps its own name for the cheque photo, starting
        // with "CHEQUE_".
        assertTrue(detail.get("passBookFrontPhoto").getAsString().startsWith("CHEQUE_"));
        latestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        // The screen finishes once the result dialog is dismissed and the posted work has run.
        assertTrue(bank.isFinishing());
    }

    /** Bank details submit: each empty field in order, then the account type. */
    @Test
    public void bankDetailsAreCheckedInOrder() {
        UpdateBankDetailsActivity bank = Robolectric.buildActivity(UpdateBankDetailsActivity.class).setup().get();
        // All five text fields are cleared and the type spinner is set to index 0, so every check
        // fails at first.
        int[] fields = {R.id.etAccountHolderName, R.id.etAccNo, R.id.etIfscCode, R.id.etBankName, R.id.etBranchName};
        for (int field : fields) {
            ((EditText) bank.findViewById(field)).setText("");
        }
        ((Spinner) bank.findViewById(R.id.spAccountType)).setSelection(0);
        // The account type is checked third, after the holder name and the account number and
        // before the IFSC code.
        String[] messages = {"Please enter the account holder name", "Please enter the account number",
                "Please select the account type", "Please enter the IFSC code", "Please enter the bank name",
                "Please enter the branch name"};
        String[] values = {"Ravi Kumar", "30012345678", null, "SBIN0000691", "State Bank of India"};
        // order[i] is the field that message i names; a 0 marks the spinner step, fixed by
        // choosing index 1. values[i] is that field's text, unused at the spinner step.
        int[] order = {R.id.etAccountHolderName, R.id.etAccNo, 0, R.id.etIfscCode, R.id.etBankName};
        for (int i = 0; i < messages.length; i++) {
            click(bank, R.id.btnSubmitBankDetails);
            assertEquals(messages[i], latestToast());
            // Trace: order has 5 entries for 6 messages. After the fifth fix, the branch name is
            // still empty, so the sixth submit gives the branch-name message and the loop ends
            // without fixing it.
            if (i < order.length) {
                if (order[i] == 0) {
                    ((Spinner) bank.findViewById(R.id.spAccountType)).setSelection(1);
                } else {
                    ((EditText) bank.findViewById(order[i])).setText(values[i]);
                }
            }
        }
    }
}
