/*
 * Opens the login screen on a stored login whose account on the stub server is not active, and
 * drives its pending-account details screen. One account is asked to submit redemption details and
 * is logged out after saving them. Another is under verification and dials support. A third is
 * activated before the screen opens and goes on to the home screen. Every test waits on the
 * screen's server results with waitUntil, which idles the main looper while the IO threads run.
 */
package com.valbelix.nbcbearing;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;
import com.valbelix.nbcbearing.ui.components.nbc.registration.PendingAccountDetFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RedemptionDetailsFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.network.ApiServiceFactory;
import io.paperdb.Paper;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in account that is not active yet: its details screen on the login screen. */
@RunWith(RobolectricTestRunner.class)
public class PendingAccountJobsTest extends RegistrationProfileSupport {

    /**
     * Both the stored login and the isNewStart flag are written before setup(). The screen is
     * returned only once its content is the pending-account fragment, so each caller starts from
     * that state.
     */
    private LogInActivity openLogin(String mobile) {
        storeLogin(mobile, "Nbc@1234", "indian");
        Paper.book().write("isNewStart", false);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // waitUntil fails the test after 15 seconds if the fragment never appears.
        waitUntil("the pending account screen", () -> content(login) instanceof PendingAccountDetFragment);
        return login;
    }

    @Test
    public void pendingUserAddsPaytmDetailsAndIsLoggedOut() throws Exception {
        LogInActivity login = openLogin("9876500004");
        // The submit button's label turns to "Submit now" only after the account details come back
        // from the server, so the label is what marks the refresh as done.
        waitUntil("the refreshed account message", () ->
                "Submit now".equals(text(login, R.id.btnSubmit)));
        assertTrue(text(login, R.id.tvErrorMsg).contains("redemption details"));

        click(login, R.id.btnSubmit);
        // The started intent carries the PendingAccount extra as true. Its default of false makes
        // the assertion fail if the extra is missing.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertTrue(next.getBooleanExtra("PendingAccount", false));
        // A rotation recreates the screen: the form is made again for the logged-in user.
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class, next).setup().recreate().get();
        // After the recreate, the fragment must still know the user is logged in, and it fills the
        // contact number with the stored mobile.
        assertTrue(((RedemptionDetailsFragment) content(reg)).isLoggedIn());
        assertEquals("Redemption details", text(reg, R.id.toolbar_title));
        assertEquals("9876500004", text(reg, R.id.etContactNumber));

        click(reg, R.id.rbPaytm);
        click(reg, R.id.btnSubmit);
        // Choosing Paytm without answering whether the Paytm number is the same stops the submit
        // with a toast, and nothing is sent.
        assertEquals("Please say whether your Paytm number is the same", latestToast());
        click(reg, R.id.rbYesSamePaytmNo);
        click(reg, R.id.btnSubmit);
        // String.valueOf turns a null dialog text into "null", so the check stays false until the
        // message dialog shows.
        waitUntil("the update result", () -> String.valueOf(latestDialogText()).startsWith("Your redemption details have been saved"));

        JsonObject user = serverProfile(server, "9876500004");
        assertEquals("Paytm Wallet", user.get("payoutMode").getAsString());
        // Answering yes to the same-number question saves the login mobile, 9876500004, as the
        // Paytm contact number.
        assertEquals("9876500004", user.get("paytmContactNo").getAsString());
        assertEquals("1", user.get("errorCode").getAsString());

        // Dismissing the result dialog triggers the logout. The idle runs the posted work before
        // the started screen, finishing state and stored data are checked.
        latestDialog().dismiss();
        shadowOf(getMainLooper()).idle();
        assertStarted(reg, LogInActivity.class);
        assertTrue(reg.isFinishing());
        // The default of true makes this fail both when the flag is still true and when it is
        // missing, so the flag must have been written false.
        assertFalse(app().getSharedPreferences("Minda", Context.MODE_PRIVATE).getBoolean("is_logged_in", true));
        assertNull(Paper.book().read("key_nbc_user"));
    }

    /** An account activated since the last login goes on to the home screen once its details are refreshed. */
    @Test
    public void activatedAccountGoesOnToHome() {
        // The payout details are saved through the API after storeLogin has fetched the user. The
        // stored user keeps the details it had at login, so the screen still opens on the pending
        // fragment.
        storeLogin("9876500004", "Nbc@1234", "indian");
        NbcUser payout = new NbcUser();
        payout.setPayoutMode("Paytm Wallet");
        payout.setPaytmContactNo("9876500004");
        // blockingFirst waits for the stub server's reply, so the account is updated before the
        // login screen is built.
        new ApiServiceFactory().createApiService().updateRedemptionDetails(payout).blockingFirst();

        Paper.book().write("isNewStart", false);
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Checked straight after setup, before any server reply is handled: the refresh has not
        // run yet.
        assertTrue(content(login) instanceof PendingAccountDetFragment);
        // The screen finishes only after the refreshed details come back, and it starts the home
        // screen in the same step.
        waitUntil("the home screen", login::isFinishing);
        assertStarted(login, NBCHomeActivity.class);
    }

    @Test
    public void accountUnderVerificationCallsSupport() {
        // Account 9876500005 in the stub server's seed data is under verification, so its button
        // reads "Contact support" instead of "Submit now".
        LogInActivity login = openLogin("9876500005");
        waitUntil("the contact-support button", () ->
                "Contact support".equals(text(login, R.id.btnSubmit)));
        click(login, R.id.btnSubmit);
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent's data is "tel:" followed by the help_line string resource, so changing
        // that resource changes the expected number.
        assertEquals("tel:" + login.getString(R.string.help_line), dial.getData().toString());
    }

    @Test
    public void logoutReturnsToTheLoginForm() {
        LogInActivity login = openLogin("9876500004");
        // Logging out swaps the fragment in place on the same activity and clears both the
        // logged-in flag and the stored credentials.
        click(login, R.id.btnLogout);
        assertTrue(content(login) instanceof LoginFragment);
        assertFalse(app().getSharedPreferences("Minda", Context.MODE_PRIVATE).getBoolean("is_logged_in", true));
        assertNull(Paper.book().read("key_user_creds"));
    }
}
