/*
 * Robolectric tests drive the registration screens as a user would, either from the login screen's
 * registration button and user-type dialogs or by starting the registration screen directly with a
 * UserType extra. They check the fragment shown, the toolbar title, toasts and dialogs. The
 * helpers build on the support base class: openFromLogin replays dialog taps and launches the
 * intent the login screen started, while submitBasicDetails fills and submits the basic details
 * with a gallery photo, so a test can begin at the add-now or add-later choice. Results are
 * compared with the profile the stub server stores for the mobile number used, and each test that
 * submits uses its own number.
 */
package com.valbelix.nbcbearing;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.valbelix.nbcbearing.ui.components.nbc.common.CustomToolbar;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword.CreatePasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;
import com.valbelix.nbcbearing.ui.components.nbc.registration.BasicDetailsFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RedemptionDetailsFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationActivity;
import com.valbelix.nbcbearing.utils.TouchImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.UserSession;
import app.ui.registration.InternationalRegistrationFragment;
import app.ui.registration.RequiredDocumentsFragment;
import io.paperdb.Paper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registration from the login screen: required documents, basic details, redemption details, international. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest extends RegistrationProfileSupport {

    /** The login screen's "new user registration" and the user-type dialog buttons, as a user taps them. */
    private RegistrationActivity openFromLogin(int... dialogButtons) {
        // Written before the login screen is set up, so that screen sees isNewStart as false from
        // its first lifecycle call.
        Paper.book().write("isNewStart", false);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Idling the main looper runs the work posted during setup before the registration button
        // is clicked.
        shadowOf(getMainLooper()).idle();
        click(login, R.id.btnNewUserRegistration);
        // Each id is looked up in whichever dialog is latest after the previous tap, so order
        // matters: the international path taps the international-user button, then the
        // international-mechanic button.
        for (int button : dialogButtons) {
            latestDialog().findViewById(button).performClick();
            shadowOf(getMainLooper()).idle();
        }
        // The registration screen is built from the intent the login screen actually started, so
        // its extras, such as the user type, come from the login flow and not from the test.
        Intent next = shadowOf(login).getNextStartedActivity();
        return Robolectric.buildActivity(RegistrationActivity.class, next).setup().get();
    }

    /**
     * Skips the login screen: the user type goes in directly as the UserType extra, for example
     * "RET".
     */
    private RegistrationActivity open(String userType) {
        Intent intent = new Intent(app(), RegistrationActivity.class).putExtra("UserType", userType);
        return Robolectric.buildActivity(RegistrationActivity.class, intent).setup().get();
    }

    private static String title(RegistrationActivity activity) {
        return text(activity, R.id.toolbar_title);
    }

    private static void type(RegistrationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Fills every field the basic-details check looks at except the email and the ID photo.
     * Spinner position 1 is chosen because an untouched segment spinner fails the segment check
     * (see basicDetailsAreCheckedInOrder).
     */
    private static void fillBasicDetails(RegistrationActivity reg, String mobile) {
        type(reg, R.id.etName, "Suresh Patil");
        type(reg, R.id.etContactNumber, mobile);
        type(reg, R.id.etBusinessName, "Patil Motors");
        type(reg, R.id.etBusinessNamePincode, "411001");
        ((Spinner) reg.findViewById(R.id.spGarageSegment)).setSelection(1);
        type(reg, R.id.etPanOrAadhar, "ABCDE1234F");
    }

    /** A retailer's basic details filled in, with an ID photo from the gallery, and submitted. */
    private RegistrationActivity submitBasicDetails(String mobile) throws Exception {
        // Proceed moves from required documents to basic details. The photo click opens the choice
        // dialog that pickFromGallery answers, and the method returns with the add-now/add-later
        // dialog showing.
        RegistrationActivity reg = open("RET");
        click(reg, R.id.btnProceed);
        fillBasicDetails(reg, mobile);
        click(reg, R.id.llIdProofPhoto);
        pickFromGallery(reg, imageFile("pan.jpg", 0xFF0000AA));
        click(reg, R.id.btnSubmit);
        return reg;
    }

    @Test
    public void mechanicRegistersWithIdPhotoFromCameraAndAddsPayoutLater() throws Exception {
        // Mechanic path: the toolbar is hidden on required documents and shown on basic details.
        // There the business-name hint reads "Business name" and the email field is hidden, unlike
        // the retailer path tested next.
        RegistrationActivity reg = openFromLogin(R.id.btnMechanic);
        assertTrue(content(reg) instanceof RequiredDocumentsFragment);
        assertEquals(View.GONE, reg.findViewById(R.id.customToolbar).getVisibility());

        click(reg, R.id.btnProceed);
        assertTrue(content(reg) instanceof BasicDetailsFragment);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.customToolbar).getVisibility());
        assertEquals("Basic details", title(reg));
        assertEquals("Business name", ((TextInputLayout) reg.findViewById(R.id.tiBusinessName)).getHint().toString());
        assertEquals(View.GONE, reg.findViewById(R.id.emailLayout).getVisibility());

        fillBasicDetails(reg, "9123456780");
        click(reg, R.id.llIdProofPhoto);
        // takePhoto answers the choice dialog with the camera item and hands back the camera
        // activity's result. The shown name starting with IMG_ means the screen names the capture
        // itself rather than reusing the test file's name.
        takePhoto(reg);
        assertTrue(text(reg, R.id.tvIdProofPhoto).startsWith("IMG_"));

        click(reg, R.id.btnSubmit);
        // Add later skips the payout details, so registration goes to the server at once. The
        // result arrives asynchronously, so waitUntil polls for the success dialog.
        latestDialog().findViewById(R.id.btnAddLater).performClick();
        waitUntil("the registration result", () -> String.valueOf(latestDialogText()).startsWith("Registration successful"));

        JsonObject user = serverProfile(server, "9123456780");
        assertEquals("RET", user.get("strUserType").getAsString());
        assertEquals("Suresh Patil", user.get("name").getAsString());
        // The stored ID photo name is expected to begin with ID_CARD_FRONT_. The user type and
        // errorCode are compared as literal strings.
        assertTrue(user.get("panOrAadharIdPhoto").getAsString().startsWith("ID_CARD_FRONT_"));
        assertEquals("2", user.get("errorCode").getAsString());

        // Dismissing the success dialog is what finishes the registration screen.
        latestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        assertTrue(reg.isFinishing());
    }

    @Test
    public void retailerRegistersWithBankDetailsAndPassbookFromGallery() throws Exception {
        // Retailer path: the same form shows "Shop name" and an email field. Add now leads on to
        // redemption details with the contact number already filled in.
        RegistrationActivity reg = openFromLogin(R.id.btnRetailer);
        click(reg, R.id.btnProceed);
        assertEquals("Shop name", ((TextInputLayout) reg.findViewById(R.id.tiBusinessName)).getHint().toString());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.emailLayout).getVisibility());
        fillBasicDetails(reg, "9123456781");
        assertEquals("Bearing Shop", ((Spinner) reg.findViewById(R.id.spGarageSegment)).getSelectedItem());
        type(reg, R.id.etEmail, "patil@example.com");
        click(reg, R.id.llIdProofPhoto);
        pickFromGallery(reg, imageFile("aadhaar.jpg", 0xFF00AA00));
        assertEquals("aadhaar.jpg", text(reg, R.id.tvIdProofPhoto));

        click(reg, R.id.btnSubmit);
        latestDialog().findViewById(R.id.btnAddNow).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(content(reg) instanceof RedemptionDetailsFragment);
        assertEquals("Redemption details", title(reg));
        assertEquals("9123456781", text(reg, R.id.etContactNumber));

        // back returns to the basic details with their title; Submit checks them again, then "add now" again
        click(reg, R.id.ivBack);
        assertTrue(content(reg) instanceof BasicDetailsFragment);
        assertEquals("Basic details", title(reg));
        type(reg, R.id.etName, "");
        click(reg, R.id.btnSubmit);
        assertEquals("Please enter your name", latestToast());
        type(reg, R.id.etName, "Suresh Patil");
        // The first dialog is kept so the check can prove that the next Submit opens a new dialog
        // rather than reshowing the old one.
        Dialog first = latestDialog();
        click(reg, R.id.btnSubmit);
        assertTrue(latestDialog() != first && latestDialog().isShowing());
        latestDialog().findViewById(R.id.btnAddNow).performClick();
        shadowOf(getMainLooper()).idle();

        // The payout radios switch between the Paytm and bank sections, and choosing a different
        // Paytm number reveals its own field.
        click(reg, R.id.rbPaytm);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_paytm_info).getVisibility());
        assertEquals(View.GONE, reg.findViewById(R.id.ll_bank_info).getVisibility());
        click(reg, R.id.rbNoDiffPaytmNo);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.tlPaytmNo).getVisibility());
        click(reg, R.id.rbBank);
        assertEquals(View.VISIBLE, reg.findViewById(R.id.ll_bank_info).getVisibility());

        // The IFSC is checked as it is typed. A badly formed code gives a toast at once, a
        // well-formed but unknown code gives a dialog after the lookup, and a known code fills in
        // the bank and branch names.
        type(reg, R.id.etIfscCode, "12340ABCDEF");
        assertEquals("Please enter a valid IFSC code", latestToast());
        type(reg, R.id.etIfscCode, "ABCD0999999");
        waitUntil("the unknown IFSC message", () -> latestDialogText() != null);
        latestDialog().dismiss();
        type(reg, R.id.etIfscCode, "SBIN0000691");
        waitUntil("the bank of the IFSC", () ->
                "State Bank of India".equals(text(reg, R.id.etBankName)));
        assertTrue(((EditText) reg.findViewById(R.id.etBranchName)).getText().length() > 0);

        type(reg, R.id.etAccountHolderName, "Suresh Patil");
        type(reg, R.id.etAccNo, "1234567890");
        ((Spinner) reg.findViewById(R.id.spAccountType)).setSelection(1);
        click(reg, R.id.llPassbookPhoto);
        pickFromGallery(reg, imageFile("passbook.jpg", 0xFFAA0000));
        assertEquals("passbook.jpg", text(reg, R.id.tvPassbookPhoto));
        // Tapping the passbook thumbnail opens a preview dialog whose image view is a
        // TouchImageView.
        click(reg, R.id.ivPassBook);
        assertTrue(latestDialog().findViewById(R.id.ivOrderImage) instanceof TouchImageView);
        latestDialog().dismiss();

        click(reg, R.id.btnSubmit);
        // Unlike the add-later case, this profile carries a bankDetail object, and its errorCode
        // is expected as "1" rather than "2".
        waitUntil("the registration result", () -> String.valueOf(latestDialogText()).startsWith("Registration successful"));
        JsonObject user = serverProfile(server, "9123456781");
        assertEquals("DIS", user.get("strUserType").getAsString());
        assertEquals("patil@example.com", user.get("email").getAsString());
        assertEquals("Bank Transfer", user.get("payoutMode").getAsString());
        JsonObject bank = user.getAsJsonObject("bankDetail");
        assertEquals("SBIN0000691", bank.get("ifscCode").getAsString());
        assertTrue(bank.get("passBookFrontPhoto").getAsString().startsWith("CHEQUE_"));
        assertTrue(user.get("panOrAadharIdPhoto").getAsString().startsWith("ID_CARD_FRONT_"));
        assertEquals("1", user.get("errorCode").getAsString());
    }

    @Test
    public void cancelOnRequiredDocumentsReturnsToLogin() {
        RegistrationActivity reg = open("RET");
        // Cancel on the first fragment finishes the registration screen.
        click(reg, R.id.btnCancel);
        assertTrue(reg.isFinishing());
    }

    @Test
    public void internationalMechanicEntersDetailsThenCreatesPassword() {
        // Two dialog taps, international user then international mechanic. This path skips
        // required documents and opens on the international form.
        RegistrationActivity reg = openFromLogin(R.id.btnInternationalUser, R.id.btnInternationalMech);
        assertTrue(content(reg) instanceof InternationalRegistrationFragment);
        assertEquals("International mechanic registration", title(reg));

        // Next checks the country, then the name, then the contact number, and toasts the first
        // one that fails. The test expects spinner position 2 to be stored as Nepal.
        click(reg, R.id.btnNext);
        assertEquals("Please select your country", latestToast());
        ((Spinner) reg.findViewById(R.id.spCountry)).setSelection(2);
        click(reg, R.id.btnNext);
        assertEquals(reg.getString(R.string.enter_name), latestToast());
        type(reg, R.id.etName, "Anil Rana");
        click(reg, R.id.btnNext);
        assertEquals("Please enter the contact number", latestToast());
        type(reg, R.id.etContactNumber, "9779800001");
        click(reg, R.id.btnNext);

        // Passing the checks writes the country and the user type INTRET into the shared
        // UserSession.nbcUser, which the support class resets before each test.
        assertTrue(content(reg) instanceof CreatePasswordFragment);
        assertEquals("Create password", title(reg));
        assertEquals("Nepal", UserSession.nbcUser.getCountry());
        assertEquals("INTRET", UserSession.nbcUser.getStrUserType());

        click(reg, R.id.ivBack);
        assertTrue(content(reg) instanceof InternationalRegistrationFragment);
        assertEquals("International mechanic registration", title(reg));
    }

    /** Basic details: each field is checked in order and the first failure is the toast. */
    @Test
    public void basicDetailsAreCheckedInOrder() throws Exception {
        RegistrationActivity reg = open("RET");
        click(reg, R.id.btnProceed);
        // Each row holds a field name, the value to type and the expected toast. An empty field
        // name types nothing, and a null message types without submitting. For example, 2876543210
        // is refused as a mobile number, while 9876543210 moves the check on to the email.
        // Clearing a bad email moves on to the business name, so an empty email is accepted.
        String[][] steps = {
                {"", "", "Please enter your name"},
                {"etName", "Suresh", "Please enter the contact number"},
                {"etContactNumber", "2876543210", app().getString(R.string.enter_valid_mobileNo)},
                {"etContactNumber", "9876543210", null},
                {"etEmail", "suresh@", "Please enter a valid email address"},
                {"etEmail", "", "Please enter the business name"},
                {"etBusinessName", "Suresh Garage", "Please enter the PIN code"},
                {"etBusinessNamePincode", "011001", "Please enter a valid PIN code"},
                {"etBusinessNamePincode", "411001", "Please select a garage segment"},
        };
        for (String[] step : steps) {
            if (!step[0].isEmpty()) {
                // Field names are turned into view ids at run time through the resources, so the
                // table can stay as plain strings.
                type(reg, reg.getResources().getIdentifier(step[0], "id", reg.getPackageName()), step[1]);
            }
            if (step[2] != null) {
                click(reg, R.id.btnSubmit);
                assertEquals(step[2], latestToast());
            }
        }
        ((Spinner) reg.findViewById(R.id.spGarageSegment)).setSelection(1);
        click(reg, R.id.btnSubmit);
        assertEquals("Please enter your PAN or Aadhaar number", latestToast());
        type(reg, R.id.etPanOrAadhar, "12345");
        click(reg, R.id.btnSubmit);
        assertEquals("Please enter a valid PAN or Aadhaar number", latestToast());
        type(reg, R.id.etPanOrAadhar, "abcde1234f");
        click(reg, R.id.btnSubmit);
        assertEquals("Please capture a photo of your PAN or Aadhaar card", latestToast());
        type(reg, R.id.etPanOrAadhar, "234567890123");
        click(reg, R.id.btnSubmit);
        assertEquals("Please capture a photo of your PAN or Aadhaar card", latestToast());
    }

    /** Redemption details of a new registration: the presenter's checks in order, each as a message. */
    @Test
    public void payoutDetailsAreCheckedInOrder() throws Exception {
        // Starts at the add-now dialog shown after the basic details are submitted.
        RegistrationActivity reg = submitBasicDetails("9123456782");
        latestDialog().findViewById(R.id.btnAddNow).performClick();
        shadowOf(getMainLooper()).idle();

        click(reg, R.id.rbPaytm);
        // The first Paytm message is read as a toast. The later messages are read from dialogs by
        // submitShows.
        click(reg, R.id.btnSubmit);
        assertEquals("Please enter the Paytm contact number", latestToast());
        click(reg, R.id.rbNoDiffPaytmNo);
        submitShows(reg, "Please enter the Paytm contact number");

        click(reg, R.id.rbBank);
        submitShows(reg, "Please enter the account holder name");
        type(reg, R.id.etAccountHolderName, "Suresh Patil");
        // A malformed PAN is refused, but clearing it lets the check move on, so the PAN is
        // optional here.
        type(reg, R.id.etPanNo, "ABC12");
        submitShows(reg, "Please enter a valid PAN number");
        type(reg, R.id.etPanNo, "");
        submitShows(reg, "Please enter the account number");
        type(reg, R.id.etAccNo, "1234567890");
        submitShows(reg, "Please select the account type");
        ((Spinner) reg.findViewById(R.id.spAccountType)).setSelection(2);
        submitShows(reg, "Please enter the IFSC code");
        // A short IFSC passes the presence check, after which the bank and branch names are
        // checked as typed fields.
        type(reg, R.id.etIfscCode, "SBIN");
        submitShows(reg, "Please enter the bank name");
        type(reg, R.id.etBankName, "State Bank of India");
        submitShows(reg, "Please enter the branch name");
        type(reg, R.id.etBranchName, "Pune");
        submitShows(reg, "Please capture the front page of your passbook");
        // No payout check passed, so no profile reached the server for this number.
        assertNull(serverProfile(server, "9123456782"));
    }

    /**
     * Reads the message from the latest dialog and dismisses it, so the next Submit's dialog is
     * the one read next time.
     */
    private static void submitShows(RegistrationActivity reg, String message) {
        click(reg, R.id.btnSubmit);
        assertEquals(message, latestDialogText());
        latestDialog().dismiss();
    }

    /** A photo that cannot be uploaded stops the registration with the upload message. */
    @Test
    public void registrationStopsWhenThePhotoUploadFails() throws Exception {
        // Stopping the stub server after the basic details makes the photo upload fail once Add
        // later submits. The screen stays open and shows the upload message.
        RegistrationActivity reg = submitBasicDetails("9123456783");
        server.stop();
        Dialog addLater = latestDialog();
        addLater.findViewById(R.id.btnAddLater).performClick();
        waitUntil("the upload failure", () -> "File upload issue".equals(latestDialogText()));
        assertTrue(!reg.isFinishing());
    }
}
