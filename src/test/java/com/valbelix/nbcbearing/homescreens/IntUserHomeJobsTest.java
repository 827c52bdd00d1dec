/*
 * Covers the international home for several user types: which drawer groups and tiles appear,
 * typed coupon checks and credits, each drawer entry and tile, and logout. menu reads the group
 * titles straight from the expandable list's adapter, and strings turns resource ids into the
 * expected titles, so each menu check compares two ordered lists and fails on a missing, extra or
 * reordered entry. start stores an international login before building the activity, so the login
 * id alone picks the user type.
 */
package com.valbelix.nbcbearing.homescreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;

import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCatalogueActivity;
import com.valbelix.nbcbearing.ui.components.nbc.submitGrievances.SubmitGrievancesActivity;
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfileActivity;
import com.valbelix.nbcbearing.ui.components.nbc.wallet.WalletActivity;
import com.valbelix.nbcbearing.ui.components.nbc.walletTransaction.WalletTransactionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.paperdb.Paper;

/** Home of international users (map-A I1-I13) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class IntUserHomeJobsTest extends JobTestSupport {

    private static IntUserHomeActivity start(String loginId) {
        storeLogin(loginId, "Nbc@1234", "international");
        // The login is stored before the build because the screen sets up its menu and tiles from
        // it during setup.
        return Robolectric.buildActivity(IntUserHomeActivity.class).setup().get();
    }

    private static List<String> menu(IntUserHomeActivity a) {
        ExpandableListAdapter adapter = ((ExpandableListView) a.findViewById(R.id.expandableListView)).getExpandableListAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // getGroup is cast to String, so each group in this adapter is expected to be its
            // title.
            titles.add((String) adapter.getGroup(i));
        }
        return titles;
    }

    private static List<String> strings(IntUserHomeActivity a, int... ids) {
        List<String> titles = new ArrayList<>();
        for (int id : ids) {
            titles.add(a.getString(id));
        }
        return titles;
    }

    @Test
    public void menuAndTilesFollowTheUserType() throws Exception {
        storeLogin("7000000001", "Nbc@1234", "international");
        // If the launcher does not route this international login to this screen, the cast throws
        // a ClassCastException.
        IntUserHomeActivity intRet = (IntUserHomeActivity) com.valbelix.nbcbearing.AppLauncher.launch();
        assertEquals(strings(intRet, R.string.home, R.string.profile, R.string.transaction_history,
                R.string.product_catalogue, R.string.wallet, R.string.wallet_transaction, R.string.logout), menu(intRet));
        // intRet shows the transaction history tile but hides the wallet-transaction tile, even
        // though its menu lists wallet transaction.
        assertEquals(View.VISIBLE, intRet.findViewById(R.id.llTransactionHistory).getVisibility());
        assertEquals(View.GONE, intRet.findViewById(R.id.llWalletTransaction).getVisibility());

        // intDis drops transaction history from the menu and swaps the two tiles.
        IntUserHomeActivity intDis = start("7000000002");
        assertEquals(strings(intDis, R.string.home, R.string.profile, R.string.product_catalogue,
                R.string.wallet, R.string.wallet_transaction, R.string.logout), menu(intDis));
        assertEquals(View.GONE, intDis.findViewById(R.id.llTransactionHistory).getVisibility());
        assertEquals(View.VISIBLE, intDis.findViewById(R.id.llWalletTransaction).getVisibility());

        IntUserHomeActivity intCd = start("7000000004");
        // intCd's menu has no home, profile or transaction history entry, and it adds submit
        // grievances.
        assertEquals(strings(intCd, R.string.wallet, R.string.wallet_transaction, R.string.submit_grievances,
                R.string.product_catalogue, R.string.logout), menu(intCd));
    }

    @Test
    public void typedCodesOfIntretAndOtherTypesAreCheckedAndCredited() {
        IntUserHomeActivity intRet = start("7000000001");
        EditText code = intRet.findViewById(R.id.etBarcode);
        intRet.findViewById(R.id.btnSubmit).performClick();
        assertEquals(intRet.getString(R.string.enter_unique_code), ShadowToast.getTextOfLatestToast());
        // Eleven digits break the nine-digit rule just as too few digits do.
        code.setText("12345678901");
        intRet.findViewById(R.id.btnSubmit).performClick();
        assertEquals(intRet.getString(R.string.please_enter_valid_9_digit), latestDialogText());
        shownDialogWith(R.id.tvErrorMsg).dismiss();
        // A nine-digit code for intRet is credited with 25 points once the server answers.
        code.setText("456789123");
        intRet.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestDialogText() != null);
        assertTrue(latestDialogText().contains("25 points"));
        shownDialogWith(R.id.tvErrorMsg).dismiss();

        IntUserHomeActivity intDist = start("7000000003");
        ((EditText) intDist.findViewById(R.id.etBarcode)).setText("6789123450");
        // intDist is credited 200 points for a ten-digit code, so the nine-digit rule checked
        // above does not hold for every user type.
        intDist.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestDialogText() != null);
        assertTrue(latestDialogText().contains("200 points"));
    }

    @Test
    public void drawerEntriesTilesAndLogout() {
        IntUserHomeActivity home = start("7000000001");
        // Tiles come first, then drawer groups, on the same intRet screen.
        home.findViewById(R.id.llProfileUpdate).performClick();
        assertStarted(home, UpdateProfileActivity.class);
        home.findViewById(R.id.llWallet).performClick();
        assertStarted(home, WalletActivity.class);
        home.findViewById(R.id.llTransactionHistory).performClick();
        assertStarted(home, TransactionsActivity.class);
        home.findViewById(R.id.llWalletTransaction).performClick();
        assertStarted(home, WalletTransactionsActivity.class);

        clickGroup(home, R.string.home);
        assertNull(shadowOf(home).getNextStartedActivity());
        clickGroup(home, R.string.profile);
        assertStarted(home, UpdateProfileActivity.class);
        clickGroup(home, R.string.transaction_history);
        assertStarted(home, TransactionsActivity.class);
        clickGroup(home, R.string.product_catalogue);
        assertStarted(home, ProductCatalogueActivity.class);
        clickGroup(home, R.string.wallet);
        assertStarted(home, WalletActivity.class);
        clickGroup(home, R.string.wallet_transaction);
        assertStarted(home, WalletTransactionsActivity.class);

        // Grievances and logout are tried on intCd, whose menu has the grievances entry.
        IntUserHomeActivity intCd = start("7000000004");
        clickGroup(intCd, R.string.submit_grievances);
        assertStarted(intCd, SubmitGrievancesActivity.class);
        clickGroup(intCd, R.string.logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work queued by the confirm button before the login screen and the
        // cleared record are checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertStarted(intCd, LogInActivity.class);
        assertNull(Paper.book().read("key_nbc_user"));
        assertTrue(intCd.isFinishing());
    }
}
