/*
 * Exercises the domestic home screen: start-up from a stored login, home and pop-up banners, typed
 * coupon submission and crediting, the drawer, logout, the update prompt, banner timer threads and
 * a refused stored password. Every test stores a login with storeLogin before the home activity is
 * built. startHome returns only after the pop-up banner dialog has appeared, and the tests that go
 * on to use the page close or dismiss that pop-up first, so later dialog lookups find only the
 * dialogs the test itself causes.
 */
package com.valbelix.nbcbearing.homescreens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.valbelix.nbcbearing.JobTestSupport;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.ui.components.nbc.announcements.AnnouncementsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.language.LanguageActivity;
import com.valbelix.nbcbearing.ui.components.nbc.leaderboard.LeaderboardActivity;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;
import com.valbelix.nbcbearing.ui.components.nbc.productCatalogue.ProductCatalogueActivity;
import com.valbelix.nbcbearing.ui.components.nbc.referFriend.ReferFriendActivity;
import com.valbelix.nbcbearing.ui.components.nbc.support.SupportActivity;
import com.valbelix.nbcbearing.ui.components.nbc.transactions.TransactionsActivity;
import com.valbelix.nbcbearing.ui.components.nbc.updateProfile.UpdateProfileActivity;
import com.viewpagerindicator.CirclePageIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.common.UserSession;
import io.paperdb.Paper;

/** Home of RET/DIS users (map-A H1-H29) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends JobTestSupport {

    /**
     * Callers can dismiss the pop-up right after this returns, because it does not return before
     * the pop-up is shown.
     */
    private NBCHomeActivity startHome() {
        NBCHomeActivity home = Robolectric.buildActivity(NBCHomeActivity.class).setup().get();
        // The pop-up banners arrive once the start-up requests are over.
        waitFor(() -> shownDialogWith(R.id.ivBanner) != null);
        return home;
    }

    @Test
    public void startFromTheLauncherShowsUserBannersAndPopUps() throws Exception {
        // The returned user is kept to compare the header name; if the launcher routes this indian
        // login to another screen, the cast fails with a ClassCastException.
        NbcUser user = storeLogin("9876500001", "Nbc@1234", "indian");
        NBCHomeActivity home = (NBCHomeActivity) com.valbelix.nbcbearing.AppLauncher.launch();
        waitFor(() -> shownDialogWith(R.id.ivBanner) != null);

        assertEquals(user.getName(), text(home, R.id.tv_UserName_header));
        // 500 is the total before any credit; the coupon test expects 600 after a 100-point
        // credit.
        assertEquals("500", text(home, R.id.tvTotalPointsEarned));
        assertEquals(View.VISIBLE, home.findViewById(R.id.llUniqueCode).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.llQRCode).getVisibility());
        // Home banners: one page and one dot per banner.
        ViewPager pager = home.findViewById(R.id.vpHome);
        // The page count and the dot count must match: three banners, three dots.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((CirclePageIndicator) home.findViewById(R.id.indicator)).getDotCount());

        // Pop-up banners: next, previous, close.
        Dialog popUp = shownDialogWith(R.id.ivBanner);
        View next = popUp.findViewById(R.id.ivNext);
        View previous = popUp.findViewById(R.id.ivPrevious);
        // The pop-up opens on its first banner, so previous is hidden; after one next, next is
        // hidden, which means the pop-up holds two banners.
        assertEquals(View.GONE, previous.getVisibility());
        next.performClick();
        assertEquals(View.VISIBLE, previous.getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        previous.performClick();
        assertEquals(View.VISIBLE, next.getVisibility());
        popUp.findViewById(R.id.ivClose).performClick();
        assertFalse(popUp.isShowing());

        // A banner page opens its screen, or its address in the browser.
        ((View) pager.getAdapter().instantiateItem(pager, 0)).performClick();
        // instantiateItem builds the page views without scrolling the pager;
        // getNextStartedActivity removes each intent it returns, so the next read sees only the
        // intent started by page 1.
        assertEquals(ReferFriendActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        ((View) pager.getAdapter().instantiateItem(pager, 1)).performClick();
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/nbc-bearings", browser.getDataString());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi")   // 1080x2340 pixels, a common phone
    public void typedCouponCodeIsCheckedSentAndCredited() {
        storeLogin("9876500001", "Nbc@1234", "indian");
        NBCHomeActivity home = startHome();
        shownDialogWith(R.id.ivBanner).dismiss();
        EditText code = home.findViewById(R.id.etBarcode);
        // getGlobalVisibleRect returns false when the view is wholly off screen, and a visible
        // height equal to the full height means the field is not clipped at this screen size.
        Rect shown = new Rect();
        assertTrue("the code field is on screen", code.getGlobalVisibleRect(shown));
        assertEquals(code.getHeight(), shown.height());

        code.setText("");
        home.findViewById(R.id.btnSubmit).performClick();
        assertEquals(home.getString(R.string.enter_unique_code), ShadowToast.getTextOfLatestToast());

        // Eight digits, one short of nine, fail locally and show the dialog without a round trip.
        code.setText("12345678");
        home.findViewById(R.id.btnSubmit).performClick();
        assertEquals(home.getString(R.string.please_enter_valid_9_digit), latestDialogText());
        shownDialogWith(R.id.tvErrorMsg).dismiss();

        code.setText("234567891");
        home.findViewById(R.id.btnSubmit).performClick();
        // Waiting on both the reply dialog and the header moving from 500 to 600 keeps the
        // assertion from running between the reply and the refreshed total.
        waitFor(() -> latestDialogText() != null && "600".equals(text(home, R.id.tvTotalPointsEarned)));
        assertTrue(latestDialogText().contains("100 points"));
        shownDialogWith(R.id.tvErrorMsg).dismiss();

        // The second click sends whatever the field still holds; the already-used answer requires
        // it to be the same nine digits that were just credited.
        home.findViewById(R.id.btnSubmit).performClick();
        waitFor(() -> latestDialogText() != null);
        assertEquals("This coupon code has already been used.", latestDialogText());
    }

    @Test
    public void menuIconOpensDrawerAndEveryEntryOpensItsScreen() {
        storeLogin("9876500003", "Nbc@1234", "indian");
        NBCHomeActivity home = startHome();
        shownDialogWith(R.id.ivBanner).dismiss();

        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.ivMenu).performClick();
        // Let the drawer's slide run to its end, frame by frame.
        for (int i = 0; i < 100; i++) {
            // Each pass moves the main looper clock by 16 ms, about one frame, and computeScroll
            // lets the drawer step its settle animation; 100 passes give 1.6 s for the slide to
            // finish.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        // Tiles
        home.findViewById(R.id.llProductCatalogue).performClick();
        // Tiles are clicked while the drawer is open; each one still starts its own screen.
        assertStarted(home, ProductCatalogueActivity.class);
        home.findViewById(R.id.llTransactionHistory).performClick();
        assertStarted(home, TransactionsActivity.class);
        home.findViewById(R.id.llReferaFriend).performClick();
        assertStarted(home, ReferFriendActivity.class);

        // Drawer groups, in the order the DIS menu lists them (Leaderboard included).
        clickGroup(home, R.string.home);
        // Home is the current screen, so its entry starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        clickGroup(home, R.string.profile);
        assertStarted(home, UpdateProfileActivity.class);
        clickGroup(home, R.string.transaction_history);
        assertStarted(home, TransactionsActivity.class);
        clickGroup(home, R.string.product_catalogue);
        assertStarted(home, ProductCatalogueActivity.class);
        clickGroup(home, R.string.leaderboard);
        assertStarted(home, LeaderboardActivity.class);
        clickGroup(home, R.string.announcements);
        // Announcements and knowledge base open the same activity and differ only in the
        // isAnnouncement extra; each check uses the opposite default, so a missing extra fails it.
        assertTrue(assertStarted(home, AnnouncementsActivity.class).getBooleanExtra("isAnnouncement", false));
        clickGroup(home, R.string.refer_a_friend);
        assertStarted(home, ReferFriendActivity.class);
        clickGroup(home, R.string.knowledge_base);
        assertFalse(assertStarted(home, AnnouncementsActivity.class).getBooleanExtra("isAnnouncement", true));
        clickGroup(home, R.string.support);
        assertStarted(home, SupportActivity.class);
        clickGroup(home, R.string.change_language);
        assertStarted(home, LanguageActivity.class);
        // Change language both starts the language screen and finishes the home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutAsksClearsTheSessionAndReturnsToLogin() {
        storeLogin("9876500001", "Nbc@1234", "indian");
        NBCHomeActivity home = startHome();
        shownDialogWith(R.id.ivBanner).dismiss();

        clickGroup(home, R.string.logout);
        AlertDialog confirm = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Logout first asks for confirmation; the positive button confirms, and idling the main
        // looper runs whatever the confirmation queued before the checks.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertStarted(home, LogInActivity.class);
        assertNull(Paper.book().read("key_nbc_user"));
        assertNull(Paper.book().read("key_user_creds"));
        // The flag is read with a default of true, so false proves it was written as false, not
        // just removed.
        assertFalse(home.getSharedPreferences("Minda", 0).getBoolean("is_logged_in", true));
        assertTrue(home.isFinishing());
    }

    @Test
    public void updateDialogForAnotherVersionIsShownOnceAndStays() throws Exception {
        // The server restarts with its seed text changed from appVersion 8 to 7, so it reports a
        // version other than the one the app expects.
        restartServer(seed("\"appVersion\": 8", "\"appVersion\": 7"));
        storeLogin("9876500001", "Nbc@1234", "indian");

        ActivityController<NBCHomeActivity> controller = Robolectric.buildActivity(NBCHomeActivity.class).setup();
        waitFor(() -> shownDialogWith(R.id.ivBanner) != null);
        // Pausing and resuming runs the resume path a second time; the count below shows that the
        // update dialog is still shown only once.
        controller.pause().resume();
        waitFor(() -> UserSession.getAppVersion() == 7);
        String update = controller.get().getString(R.string.update);
        int shown = 0;
        // Only showing AlertDialogs whose message equals the update string are counted.
        for (Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof AlertDialog) {
                TextView message = d.findViewById(android.R.id.message);
                if (message != null && update.contentEquals(message.getText())) {
                    shown++;
                    // Every matching dialog must be non-cancelable, so back or an outside touch
                    // cannot dismiss it.
                    assertFalse(shadowOf(d).isCancelable());
                }
            }
        }
        assertEquals(1, shown);
    }

    /** Each home's banner timer thread ends when the screen is destroyed. */
    @Test
    public void bannerTimersEndWithTheHomeScreens() throws Exception {
        storeLogin("9876500001", "Nbc@1234", "indian");
        // Each home type is checked with its own stored login, an indian one and then an
        // international one.
        assertTimerEndsWithTheScreen(NBCHomeActivity.class);
        storeLogin("7000000001", "Nbc@1234", "international");
        assertTimerEndsWithTheScreen(IntUserHomeActivity.class);
    }

    /**
     * Compares live Timer threads before and after the screen is built, expects exactly one new
     * thread, and requires it to stop once the screen is destroyed.
     */
    private static void assertTimerEndsWithTheScreen(Class<? extends android.app.Activity> screen) throws Exception {
        // This snapshot keeps out timer threads that earlier screens or tests left running.
        java.util.Set<Thread> timers = timerThreads();
        ActivityController<? extends android.app.Activity> controller = Robolectric.buildActivity(screen).setup();
        java.util.Set<Thread> started = timerThreads();
        started.removeAll(timers);
        // Zero new threads would mean no banner timer was started; two would mean it was started
        // twice.
        assertEquals(1, started.size());
        controller.pause().stop().destroy();
        Thread timer = started.iterator().next();
        // join waits at most 5000 ms; if the thread is still alive after that, the timer outlived
        // its screen.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    private static java.util.Set<Thread> timerThreads() {
        java.util.Set<Thread> timers = new java.util.HashSet<>();
        // Thread.getAllStackTraces covers every live thread in the JVM, and "Timer-" is the prefix
        // java.util.Timer gives its thread names by default.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-") && t.isAlive()) {
                timers.add(t);
            }
        }
        return timers;
    }

    @Test
    public void rejectedCredentialsShowInvalidCredentials() {
        storeLogin("9876500001", "Nbc@1234", "indian");
        com.valbelix.nbcbearing.models.UserCreds creds = Paper.book().read("key_user_creds");
        // Only the stored password changes; the login id stays as stored.
        creds.setPassword(app.crypto.AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]).encrypt("wrong"));
        Paper.book().write("key_user_creds", creds);

        NBCHomeActivity home = Robolectric.buildActivity(NBCHomeActivity.class).setup().get();
        String invalid = home.getString(R.string.invalidCredentials);
        // The home's start-up login is refused and the screen shows the invalid-credentials toast,
        // which can arrive later, so the test waits for it.
        waitFor(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
    }
}
