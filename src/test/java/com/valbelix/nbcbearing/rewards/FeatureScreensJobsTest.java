/*
 * Opens each feature screen from a home with openFromHome, given the home class, a drawer entry or
 * tile click, and the expected screen, then drives it against the server's answers: leaderboard
 * ranking and filtering, catalogue search and links, the referral copy and submission, support
 * contacts, transaction history and a grievance with photos. Lists are checked with waitFor on
 * adapter counts, since the rows fill in only after the screen's requests return. The grievance
 * test points CameraActivity at a JPEG through a system property, and tearDown clears it after
 * every test.
 */
package com.valbelix.nbcbearing.rewards;

import static com.valbelix.nbcbearing.rewards.RewardsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Filterable;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.desmond.squarecamera.CameraActivity;
import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.leaderboard.LeaderboardActivity;
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCatalogueActivity;
import com.valbelix.nbcbearing.ui.components.nbc.referFriend.ReferFriendActivity;
import com.valbelix.nbcbearing.ui.components.nbc.submitGrievances.SubmitGrievancesActivity;
import com.valbelix.nbcbearing.ui.components.nbc.support.SupportActivity;
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/** Leaderboard, catalogue, refer a friend, support, transactions and grievances (map-D L, C, F, S, T, G). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FeatureScreensJobsTest extends JobTestSupport {

    @After
    public void tearDown() {
        // A system property outlives the test, so without this a later camera run would get the
        // same file.
        System.clearProperty(CameraActivity.SHOT_PROPERTY);
    }

    @Test
    public void leaderboardRanksTheUsersSegment() {
        storeLogin("9876500001", PASSWORD, "indian");  // RET, Two Wheeler
        LeaderboardActivity board = openFromHome(NBCHomeActivity.class, drawer(R.string.leaderboard), LeaderboardActivity.class);
        RecyclerView list = board.findViewById(R.id.rcvLeaderboard);
        // This segment ranks two users, and the first row holds rank 1.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("Suresh Patel", WalletJobsTest.rowText(list, R.id.tvName));
        assertEquals("1", WalletJobsTest.rowText(list, R.id.tvPos));
        // Filtering by name narrows the rows, and an empty filter brings them all back.
        ((Filterable) list.getAdapter()).getFilter().filter("suresh");
        // A lower-case fragment of the first row's name leaves one row; the empty filter restores
        // both.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        ((Filterable) list.getAdapter()).getFilter().filter("");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The header is the label, a space, the English short month name and the year, all taken
        // from the device clock.
        Calendar now = Calendar.getInstance();
        assertEquals(board.getString(R.string.leaders_for_month) + " "
                + new DateFormatSymbols(Locale.ENGLISH).getShortMonths()[now.get(Calendar.MONTH)] + " " + now.get(Calendar.YEAR),
                text(board, R.id.tvMonth));
        board.findViewById(R.id.ivBack).performClick();
        assertTrue(board.isFinishing());
    }

    @Test
    public void catalogueListsSearchesAndOpensItsAddresses() {
        storeLogin("9876500001", PASSWORD, "indian");
        ProductCatalogueActivity catalogue = openFromHome(NBCHomeActivity.class, click(R.id.llProductCatalogue),
                ProductCatalogueActivity.class);
        RecyclerView list = catalogue.findViewById(R.id.rcvProducts);
        // Five products load before any search.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);

        SearchView search = catalogue.findViewById(R.id.searchView);
        search.setQuery("pillow", false);
        // getChildCount counts the laid-out rows, and shownFirst reads the top one, so this checks
        // what is drawn, not only the adapter.
        waitFor(() -> list.getChildCount() == 1 && shownFirst(list).startsWith("UCP 205"));
        search.setQuery("", false);      // deleting the text shows every product again
        waitFor(() -> list.getChildCount() > 1 && shownFirst(list).startsWith("6205 ZZ"));
        search.setQuery("50", false);    // by points
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("UCP 205 Pillow Block Bearing", WalletJobsTest.rowText(list, R.id.tvProdDesc));
        search.setQuery("6205", false);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        search.setQuery("205", false);   // a wider search finds the products the narrower one hid
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The search view is expanded first so that its close button can be clicked; closing
        // empties the query and all five rows come back.
        search.setIconified(false);
        search.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();   // closing restores it too
        waitFor(() -> list.getAdapter().getItemCount() == 5);

        // Each of the three icons starts a view intent for its own fixed web address.
        catalogue.findViewById(R.id.ivMRPList).performClick();
        assertEquals("https://connect.vendor.example/img/docs/MRP_List.pdf", shadowOf(catalogue).getNextStartedActivity().getDataString());
        catalogue.findViewById(R.id.ivBearingFinder).performClick();
        assertEquals("https://www.vendor.example/product.php#productFinder", shadowOf(catalogue).getNextStartedActivity().getDataString());
        catalogue.findViewById(R.id.ivProductCatalogue).performClick();
        assertEquals("https://www.vendor.example/#myModalcatalogue", shadowOf(catalogue).getNextStartedActivity().getDataString());
        catalogue.findViewById(R.id.ivBack).performClick();
        assertTrue(catalogue.isFinishing());
    }

    @Test
    public void referFriendCopiesTheMessageAndStoresTheReferral() {
        storeLogin("9876500001", PASSWORD, "indian");
        ReferFriendActivity refer = openFromHome(NBCHomeActivity.class, click(R.id.llReferaFriend), ReferFriendActivity.class);
        assertEquals("REF1001", text(refer, R.id.tvReferralCode));
        // Clicking the code block puts the referral message, built from the user's name and code,
        // on the clipboard and shows a toast.
        refer.findViewById(R.id.llReferralCode).performClick();
        ClipboardManager clipboard = (ClipboardManager) refer.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(refer.getString(R.string.referral_message, "Ravi Kumar", "REF1001"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(refer.getString(R.string.message_copied_to_clipboard), ShadowToast.getTextOfLatestToast());

        // Segment 1 is a spinner position, not an id.
        fillReferral(refer, "Arjun Singh", "9123456789", 1);
        refer.findViewById(R.id.btnReferFriend).performClick();
        waitFor(() -> latestDialogText() != null);
        assertEquals("Thank you for referring Arjun Singh", latestDialogText());
        shownDialogWith(R.id.tvErrorMsg).dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A successful referral ends the screen once its thank-you dialog is gone and the looper
        // has run.
        assertTrue(refer.isFinishing());

        // The referral is stored: the same number again is refused, and the screen stays.
        ReferFriendActivity again = org.robolectric.Robolectric.buildActivity(ReferFriendActivity.class).setup().get();
        // Same number, different segment: the refusal shows that duplicates are matched by mobile
        // number, and the screen stays open after it.
        fillReferral(again, "Arjun Singh", "9123456789", 2);
        again.findViewById(R.id.btnReferFriend).performClick();
        waitFor(() -> "This mobile number has already been referred".equals(latestDialogText()));
        shownDialogWith(R.id.tvErrorMsg).dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(again.isFinishing());
        again.findViewById(R.id.ivBack).performClick();
        assertTrue(again.isFinishing());
    }

    /**
     * Fills the four form fields; the garage name is always the same literal.
     */
    static void fillReferral(ReferFriendActivity refer, String name, String mobile, int segment) {
        ((EditText) refer.findViewById(R.id.etName)).setText(name);
        ((EditText) refer.findViewById(R.id.etMobileNumber)).setText(mobile);
        ((Spinner) refer.findViewById(R.id.spGarageSegment)).setSelection(segment);
        ((EditText) refer.findViewById(R.id.etGarageName)).setText("Singh Motors");
    }

    @Test
    public void supportDialsAndOpensWhatsApp() {
        storeLogin("9876500001", PASSWORD, "indian");
        SupportActivity support = openFromHome(NBCHomeActivity.class, drawer(R.string.support), SupportActivity.class);
        // The contact entry starts a dial intent for the help line without placing the call.
        support.findViewById(R.id.llContactNo).performClick();
        Intent dial = shadowOf(support).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + support.getString(R.string.help_line), dial.getDataString());

        // With no package under the messaging app's name installed, the entry shows a toast and
        // starts nothing.
        support.findViewById(R.id.llWhatsappNo).performClick();
        assertEquals("Whatsapp is not installed in your phone.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(support).getNextStartedActivity());

        // Once a package with that name is installed, the same click opens an address built from a
        // +91 prefix and the configured number.
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(support.getPackageManager()).installPackage(whatsapp);
        support.findViewById(R.id.llWhatsappNo).performClick();
        assertEquals("https://api.whatsapp.com/send?phone=+91" + support.getString(R.string.help_number_whatsapp),
                shadowOf(support).getNextStartedActivity().getDataString());
        support.findViewById(R.id.ivBack).performClick();
        assertTrue(support.isFinishing());
    }

    @Test
    public void transactionsListTheUsersHistory() {
        storeLogin("9876500001", PASSWORD, "indian");  // one coupon in the seed
        TransactionsActivity tx = openFromHome(NBCHomeActivity.class, click(R.id.llTransactionHistory), TransactionsActivity.class);
        RecyclerView list = tx.findViewById(R.id.rcvTransactions);
        // The history holds one row, with the coupon code in its code field.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertEquals("111222333", WalletJobsTest.rowText(list, R.id.tvTransactionCode));
        // The no-data text stays hidden while rows are present.
        assertFalse(visible(tx, R.id.tvNoData));
        tx.findViewById(R.id.ivBack).performClick();
        assertTrue(tx.isFinishing());
    }

    @Test
    public void grievanceWithACameraPhotoIsUploadedAndSent() throws Exception {
        storeLogin("7000000003", PASSWORD, "international");  // INTDIST has the grievances entry
        SubmitGrievancesActivity screen = openFromHome(IntUserHomeActivity.class, drawer(R.string.submit_grievances),
                SubmitGrievancesActivity.class);

        // Submitting with nothing entered gives the enter-your-input toast.
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.enter_your_input), ShadowToast.getTextOfLatestToast());

        // Photo 1 from the gallery picker, photo 2 from the camera.
        screen.findViewById(R.id.ivImage1).performClick();
        // Each image slot asks for a source in a list dialog; item 0 starts a gallery pick and
        // item 1 the camera.
        chooseItem(0);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        // A JPEG at quality 90 is written to a temporary file for the camera to return.
        File shot = File.createTempFile("shot", ".jpg");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            qrBitmap("grievance photo").compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        System.setProperty(CameraActivity.SHOT_PROPERTY, shot.getAbsolutePath());
        // CAMERA is granted before the click so the screen can go straight to the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        screen.findViewById(R.id.ivImage2).performClick();
        chooseItem(1);
        runForResult(screen, CameraActivity.class);
        // Only photo 2 is returned; the gallery pick for photo 1 never gets a result, so the
        // grievance goes with the camera photo alone.
        assertNotNull(app.common.UserSession.getFileUploader().getGrievancesPhoto2File());

        ((EditText) screen.findViewById(R.id.etGrievances)).setText("Bearing seal came damaged");
        screen.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestDialogText() != null);
        // The reply carries the reference number the server assigns, G1 here; after the dialog
        // goes away, the screen finishes.
        assertEquals("Your grievance has been submitted. Reference number G1", latestDialogText());
        shownDialogWith(R.id.tvErrorMsg).dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    /** The description in the first row the list shows now. */
    private static String shownFirst(RecyclerView list) {
        // Reads the laid-out child at index 0, so it reflects the rows bound after the last
        // filter.
        return ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tvProdDesc)).getText().toString();
    }

    /**
     * Clicks row which of the latest list dialog.
     */
    private static void chooseItem(int which) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = dialog.getListView();
        // performItemClick needs a row view, so one is built from the adapter for that position,
        // and the position also serves as the id.
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
    }
}
