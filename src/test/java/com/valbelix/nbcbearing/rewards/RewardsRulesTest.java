/*
 * Robolectric tests of the rules under the rewards screens: the error handlers' fallback text, the
 * order of the referral form's checks, and the transaction list's year and month filters and date
 * sort. Each test first stores a login, then builds the activity with Robolectric and drives its
 * widgets. It idles the main looper so posted work has run before it reads the latest toast or the
 * adapter's items. The helpers tx, shown and select build history rows, read back the shown coupon
 * codes in order, and pick spinner entries by their text.
 */
package com.valbelix.nbcbearing.rewards;

import static com.valbelix.nbcbearing.rewards.RewardsSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.TransactionHistory;
import com.valbelix.nbcbearing.ui.components.nbc.payPoints.PayPointsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.payPoints.PayPointsPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.redeemPoints.RedeemPointsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.redeemPoints.RedeemPointsPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.referFriend.ReferFriendActivity;
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionHistoryAdapter;
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the jobs rest on: the referral checks, the transaction filters and sorts. */
@RunWith(RobolectricTestRunner.class)
public class RewardsRulesTest extends JobTestSupport {

    /** The redeem and pay error handlers given a throwable without a message show the generic text. */
    @Test
    public void errorsWithoutAMessageShowTheGenericText() {
        // The login is stored before either screen is built, and both screens are then set up for
        // this user.
        storeLogin("7000000004", PASSWORD, "international");
        RedeemPointsActivity redeem = Robolectric.buildActivity(RedeemPointsActivity.class).setup().get();
        // An IllegalStateException built with no arguments has a null message, so the handler can
        // only show the generic something_wrong string.
        RedeemPointsPresenter.showErrorFromThrowable(redeem.redeemPointsPresenter, new IllegalStateException());
        assertEquals(redeem.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());

        PayPointsActivity pay = Robolectric.buildActivity(PayPointsActivity.class).setup().get();
        PayPointsPresenter.showErrorFromThrowable(pay.payPointsPresenter, new IllegalStateException());
        assertEquals(pay.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
        // Clearing the recorded toasts means the next assertion can pass only on a toast from
        // showSaleError, not on the identical text left by the previous handler.
        ShadowToast.reset();
        PayPointsPresenter.showSaleError(pay.payPointsPresenter, new IllegalStateException());
        assertEquals(pay.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
    }

    /**
     * The cases are ordered so that each one passes every check the one before it failed: name,
     * then mobile number, then segment. A single expected toast per case shows which check runs
     * first.
     */
    @Test
    public void referralIsCheckedInOrderBeforeAnythingIsSent() {
        storeLogin("9876500001", PASSWORD, "indian");
        ReferFriendActivity refer = Robolectric.buildActivity(ReferFriendActivity.class).setup().get();
        // Each row holds the name, the mobile number, the segment spinner position and the
        // expected toast. The blank first name shows that a whitespace-only name counts as
        // missing.
        Object[][] cases = {
                {"  ", "9123456789", 1, R.string.enter_name},
                {"Arjun", "1234567890", 1, R.string.enter_valid_mobileNo},   // must start with 3-9
                {"Arjun", "912345678", 1, R.string.enter_valid_mobileNo},    // ten digits
                {"Arjun", "+919123456789", 1, R.string.enter_valid_mobileNo},
                {"Arjun", "9123456789", 0, R.string.select_garage_segment}}; // the prompt entry
        for (Object[] c : cases) {
            // c[2] is the segment position handed to the referral form; 0 fails only the segment
            // check.
            FeatureScreensJobsTest.fillReferral(refer, (String) c[0], (String) c[1], (Integer) c[2]);
            refer.findViewById(R.id.btnReferFriend).performClick();
            // Idling lets the click's posted work show its toast before the toast is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(refer.getString((Integer) c[3]), ShadowToast.getTextOfLatestToast());
        }
        // No dialog and an unfinished screen show that none of the invalid forms got past the
        // checks.
        assertNull(latestDialogText());
        assertFalse(refer.isFinishing());
    }

    /**
     * Sets only the fields the filters and sort read: the coupon code as the row's label, the
     * year, the month and the millisecond time used for date order.
     */
    private static TransactionHistory tx(String code, int year, int month, long millis) {
        TransactionHistory t = new TransactionHistory();
        t.couponCode = code;
        t.year = year;
        t.month = month;
        t.dateTimeMills = millis;
        return t;
    }

    /**
     * The codes come out in the adapter's current display order, so the assertions check both
     * filtering and sorting.
     */
    private static List<String> shown(RecyclerView list) {
        List<String> codes = new ArrayList<>();
        for (TransactionHistory t : ((TransactionHistoryAdapter) list.getAdapter()).getItems()) {
            codes.add(t.couponCode);
        }
        return codes;
    }

    /**
     * Matches entries with equals against the adapter items, so an entry must equal the shown
     * string exactly. Idling after setSelection lets the selection listener refilter before the
     * caller reads the list; an entry that isn't there fails the test.
     */
    private static void select(Spinner spinner, String entry) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (entry.equals(spinner.getAdapter().getItem(i))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no spinner entry " + entry);
    }

    @Test
    public void transactionsFilterByYearAndMonthSortAndClear() {
        storeLogin("9876500001", PASSWORD, "indian");
        TransactionsActivity screen = Robolectric.buildActivity(TransactionsActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.rcvTransactions);
        // The test waits until the screen's own load has filled the list with its one row before
        // it sets its own rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Traced: A is 2025 March at time 300, B is 2026 March at 500, C is 2026 November at 400,
        // and D is 2026 March at 100.
        screen.showTransactions(Arrays.asList(
                tx("A", 2025, 3, 300L), tx("B", 2026, 3, 500L), tx("C", 2026, 11, 400L), tx("D", 2026, 3, 100L)));
        Spinner year = screen.findViewById(R.id.spYear);
        Spinner month = screen.findViewById(R.id.spMonth);
        Spinner sort = screen.findViewById(R.id.spSort);

        select(year, "2026");
        // Only B, C and D are from 2026; this order is also newest first, 500, 400, 100.
        assertEquals(Arrays.asList("B", "C", "D"), shown(list));
        select(month, "Mar");
        assertEquals(Arrays.asList("B", "D"), shown(list));
        select(sort, screen.getString(R.string.date_oldest));
        // Oldest first puts D (100) ahead of B (500).
        assertEquals(Arrays.asList("D", "B"), shown(list));
        select(sort, screen.getString(R.string.date_newest));
        assertEquals(Arrays.asList("B", "D"), shown(list));

        // Back to the label entries: the year filter goes, then the month filter.
        select(year, screen.getString(R.string.year));
        // With the year filter gone but March still chosen, A (2025 March) comes back, and the
        // newest-first sort still holds: 500, 300, 100.
        assertEquals(Arrays.asList("B", "A", "D"), shown(list));
        select(month, screen.getString(R.string.month));
        // With no filters left, all four rows show newest first: 500, 400, 300, 100.
        assertEquals(Arrays.asList("B", "C", "A", "D"), shown(list));

        select(year, "2021");
        // No row has the year 2021, so the list is empty and the no-data view shows.
        assertTrue(shown(list).isEmpty());
        assertTrue(visible(screen, R.id.tvNoData));
    }
}
