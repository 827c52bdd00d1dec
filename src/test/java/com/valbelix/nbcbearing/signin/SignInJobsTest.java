/*
 * Robolectric tests of the sign-in flows against the stub API server, run through LogInActivity
 * and its related screens. They cover splash routing by the stored login, the fragment the login
 * host shows, login by password or OTP, forgot password by OTP or security question, account
 * creation, language choice and the video page. Tests set app state by writing Paper keys such as
 * isNewStart and selectedLanguage, or by setting the UserSession user. serverField reads the stub
 * server's copy of a user's field, so a test can type the OTP the server sent and check the stored
 * password. The private helpers at the end chain screen steps. Because each step replaces the
 * fragment in R.id.content, views are looked up again there after every step.
 */
package com.valbelix.nbcbearing.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.valbelix.nbcbearing.AppLauncher;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.UserCreds;
import com.valbelix.nbcbearing.ui.components.nbc.forgotPassword.ForgotPasswordActivity;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword.CreatePasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword.SetPasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.guest.GuestActivity;
import com.valbelix.nbcbearing.ui.components.nbc.home.NBCHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.intMechanic.IntUserHomeActivity;
import com.valbelix.nbcbearing.ui.components.nbc.language.LanguageActivity;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;
import com.valbelix.nbcbearing.ui.components.nbc.registration.PendingAccountDetFragment;
import com.valbelix.nbcbearing.ui.components.nbc.registration.RegistrationActivity;
import com.valbelix.nbcbearing.ui.components.nbc.splash.SplashActivity;
import com.valbelix.nbcbearing.ui.components.nbc.webView.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.common.UserSession;
import app.crypto.AesCipher;
import app.otp.OtpVerifyFragment;
import app.ui.forgotpassword.ForgotPasswordFragment;
import app.ui.login.StartPageFragment;
import io.paperdb.Paper;

/** One test a sign-in job (map-B §1), run through the screens against the stub API server. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest extends SignInTestBase {

    /**
     * Each call builds a new splash screen, so it routes by whatever login is stored at that
     * moment. It returns the intent the splash started once the splash has finished.
     */
    private Intent splashRoute() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitUntil("splash closes", splash::isFinishing);
        return nextStarted(splash);
    }

    @Test
    public void splashRoutesByTheStoredLogin() {
        // With no stored login, the splash opens the login screen.
        assertEquals(LogInActivity.class.getName(), splashRoute().getComponent().getClassName());
        storeLogin("INTRET", "1");
        assertEquals(IntUserHomeActivity.class.getName(), splashRoute().getComponent().getClassName());
        storeLogin("RET", "1");
        assertEquals(NBCHomeActivity.class.getName(), splashRoute().getComponent().getClassName());
        storeLogin("DIS", "2");
        assertEquals(LogInActivity.class.getName(), splashRoute().getComponent().getClassName());
    }

    @Test
    public void loginHostShowsStartPageThenLoginFormAndPendingAccount() throws Exception {
        // On a first launch the app opens LogInActivity showing the start page.
        android.app.Activity first = AppLauncher.launch();
        assertTrue(first instanceof LogInActivity);
        assertTrue(content((LogInActivity) first) instanceof StartPageFragment);

        // Once isNewStart is false, the host skips the start page and shows the login form.
        Paper.book().write("isNewStart", false);
        LogInActivity again = Robolectric.buildActivity(LogInActivity.class).setup().get();
        assertTrue(content(again) instanceof LoginFragment);

        storeLogin("RET", "2");
        LogInActivity pending = Robolectric.buildActivity(LogInActivity.class).setup().get();
        assertTrue(content(pending) instanceof PendingAccountDetFragment);
    }

    @Test
    public void startPageSavesLanguageAndStartOpensLoginForm() {
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spPreferredLanguage);
        // The spinner gets a touch before the selection, as a user's pick would.
        touch(spinner);
        // Position 2 is saved as "hi". The activity then finishes and starts itself again so the
        // language can apply.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hi", Paper.book().read("selectedLanguage"));
        assertTrue(activity.isFinishing());
        assertEquals(LogInActivity.class.getName(), nextStarted(activity).getComponent().getClassName());

        LogInActivity restarted = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // Pressing start swaps in the login form and records isNewStart as false, so later
        // launches skip the start page.
        click(restarted.findViewById(R.id.content), R.id.btnStart);
        assertTrue(content(restarted) instanceof LoginFragment);
        assertEquals(Boolean.FALSE, Paper.book().read("isNewStart"));
    }

    @Test
    public void loginWithIdAndPasswordOpensTheHomeOfTheUserType() {
        LogInActivity activity = loginForm();
        // The test waits until the version check has stored 8 in UserSession before logging in.
        waitUntil("version stored", () -> Integer.valueOf(8).equals(UserSession.getAppVersion()));
        loginOpensTheHome(activity, "9876500001", "Nbc@1234");
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context.getSharedPreferences("Minda", Context.MODE_PRIVATE).getBoolean("is_logged_in", false));
        assertEquals("RET", UserSession.getNbcUser().getStrUserType());
        UserCreds creds = Paper.book().read("key_user_creds");
        // The stored user name is encrypted. Decrypting it with the same cipher setup must give
        // back the login id typed.
        assertEquals("9876500001", AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]).decrypt(creds.getUserName()));
        assertEquals("indian", creds.getAuthType());

        LogInActivity intActivity = loginForm();
        View intForm = intActivity.findViewById(R.id.content);
        // This toggle switches the form to international login, and an international user opens
        // IntUserHomeActivity instead.
        click(intForm, R.id.btnInternationalUser);
        type(intForm, R.id.etLoginId, "7000000001");
        type(intForm, R.id.etPassword, "Nbc@1234");
        click(intForm, R.id.btnLogin);
        waitUntil("international home opened", intActivity::isFinishing);
        assertEquals(IntUserHomeActivity.class.getName(), nextStarted(intActivity).getComponent().getClassName());
    }

    @Test
    public void loginAfterGoingBackFromForgotPasswordOpensTheHome() {
        LogInActivity activity = loginForm();
        click(activity.findViewById(R.id.content), R.id.tvForgotPassword);
        waitForContent(activity, ForgotPasswordFragment.class);
        // Going back from forgot password must restore a working login form, not only the
        // fragment.
        activity.getOnBackPressedDispatcher().onBackPressed();
        waitForContent(activity, LoginFragment.class);
        loginOpensTheHome(activity, "9876500001", "Nbc@1234");
    }

    @Test
    public void loginFormDialogsLanguageAndBuyButton() {
        LogInActivity activity = loginForm();
        View form = activity.findViewById(R.id.content);
        // Each pair is a dialog button's id name and the UserType extra it must send.
        // getIdentifier resolves the id from that name.
        String[][] registration = {{"btnMechanic", "RET"}, {"btnRetailer", "DIS"},
                {"btnInternationalMech", "INTRET"}, {"btnInternationalRetailer", "INTDIS"}};
        for (String[] choice : registration) {
            click(form, R.id.btnNewUserRegistration);
            // The international registration choices sit behind the dialog's international toggle,
            // so it is clicked first.
            if (choice[1].startsWith("INT")) {
                dialogClick(R.id.btnInternationalUser);
            }
            dialogClick(activity.getResources().getIdentifier(choice[0], "id", activity.getPackageName()));
            Intent started = nextStarted(activity);
            assertEquals(RegistrationActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(choice[1], started.getStringExtra("UserType"));
        }
        click(form, R.id.btnGuest);
        // The guest dialog hides the international toggle, so only the domestic choices are
        // offered.
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.btnInternationalUser).getVisibility());
        dialogClick(R.id.btnRetailer);
        Intent guest = nextStarted(activity);
        assertEquals(GuestActivity.class.getName(), guest.getComponent().getClassName());
        assertEquals("DIS", guest.getStringExtra("UserType"));

        // The buy button opens an ACTION_VIEW intent for an external web page.
        click(form, R.id.btnBuyNBCBearing);
        Intent buy = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertEquals("https://www.moglix.com/brands/nbc", buy.getDataString());

        Spinner language = form.findViewById(R.id.spPreferredLanguage);
        touch(language);
        // Position 3 saves "te" and finishes the activity.
        language.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("te", Paper.book().read("selectedLanguage"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginOfAPendingAccountShowsItsDetails() {
        LogInActivity activity = loginForm();
        View form = activity.findViewById(R.id.content);
        type(form, R.id.etLoginId, "9876500004");
        type(form, R.id.etPassword, "Nbc@1234");
        click(form, R.id.btnLogin);
        waitForContent(activity, PendingAccountDetFragment.class);
        // A pending account stays on the login activity and shows its details, instead of opening
        // a home.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void otherVersionShowsTheUpdateDialog() {
        loginForm();
        waitUntil("version stored", () -> Integer.valueOf(8).equals(UserSession.getAppVersion()));
        // Right after the version is stored as 8, no dialog shows. Setting 9 makes the next login
        // form show the update dialog.
        assertNull(ShadowDialog.getLatestDialog());
        UserSession.setAppVersion(9);
        loginForm();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.update),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void otpLoginSetsTheNewPasswordOfItsUserAfterAResend() {
        LogInActivity activity = otpLogin("9876500001");
        // The first OTP is kept so the wait can detect the resent one. The test then types the
        // newest value, and submitting leads to the set-password form.
        String firstOtp = serverField("9876500001", "loginOtp");
        View otp = activity.findViewById(R.id.content);
        click(otp, R.id.tvResend);
        waitUntil("a new login OTP", () -> !firstOtp.equals(serverField("9876500001", "loginOtp")));
        type(otp, R.id.etOTP, serverField("9876500001", "loginOtp"));
        click(otp, R.id.btnSubmit);
        setPassword(activity, "Fresh@2024");
        waitForContent(activity, LoginFragment.class);

        View form = activity.findViewById(R.id.content);
        type(form, R.id.etLoginId, "9876500001");
        type(form, R.id.etPassword, "Nbc@1234");
        click(form, R.id.btnLogin);
        // After the new password is set, the old one gets the invalid-credentials toast and the
        // new one opens the home.
        waitUntil("the old password refused", () -> string(R.string.invalidCredentials).equals(latestToast()));
        loginOpensTheHome(activity, "9876500001", "Fresh@2024");
    }

    @Test
    public void otpLoginWithAWrongOtpChangesNoPassword() {
        LogInActivity activity = otpLogin("9876500001");
        // The wrong OTP ends in the generic error, and the later login with the old password shows
        // that it was kept.
        wrongOtpThenNewPassword(activity, activity.findViewById(R.id.content), serverField("9876500001", "loginOtp"));
        waitUntil("the error", () -> string(R.string.something_wrong).equals(latestToast()));

        LogInActivity again = loginForm();
        View form = again.findViewById(R.id.content);
        type(form, R.id.etLoginId, "9876500001");
        type(form, R.id.etPassword, "Nbc@1234");
        click(form, R.id.btnLogin);
        waitUntil("home opened with the old password", again::isFinishing);
    }

    @Test
    public void forgotPasswordByOtpSetsTheNewPasswordForTheNextLogin() {
        LogInActivity activity = loginForm();
        View otp = forgotPasswordOtp(activity, "9876500002", R.id.ll_otp_using_sms);
        String serverOtp = serverField("9876500002", "resetOtp");
        // The server holds a reset OTP while the app's user has none, but the app does hold the
        // international user id the flow uses.
        assertNotNull(serverOtp);
        assertNull(UserSession.nbcUser.getOtp());   // the OTP goes to the phone, not to the app
        assertNotNull(UserSession.nbcUser.getIntUserId());

        type(otp, R.id.etOTP, serverOtp);
        click(otp, R.id.btnSubmit);
        // The set-password form is looked for among all the fragments, not only in R.id.content.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SetPasswordFragment));

        setPassword(activity, "Fresh@2024");
        waitForContent(activity, LoginFragment.class);
        loginOpensTheHome(activity, "9876500002", "Fresh@2024");
    }

    @Test
    public void forgotPasswordWithAWrongOtpIsRefusedByTheServer() {
        LogInActivity activity = loginForm();
        View otp = forgotPasswordOtp(activity, "9876500002", R.id.ll_otp_using_sms);
        wrongOtpThenNewPassword(activity, otp, serverField("9876500002", "resetOtp"));
        // The refusal comes after the new password is submitted, and the server password stays
        // unchanged.
        waitUntil("the refusal", () -> string(R.string.otp_is_not_valid).equals(latestToast()));
        assertEquals("Nbc@1234", serverField("9876500002", "password"));
    }

    @Test
    public void forgotPasswordOfAnInternationalUserGoesThroughTheSecurityQuestion() {
        LogInActivity activity = loginForm();
        View form = activity.findViewById(R.id.content);
        click(form, R.id.btnInternationalUser);
        click(form, R.id.tvForgotPassword);
        waitForContent(activity, ForgotPasswordFragment.class);
        View forgot = activity.findViewById(R.id.content);
        // For an international user the call and SMS options are hidden; the security question
        // replaces them.
        assertEquals(View.GONE, forgot.findViewById(R.id.llCallSms).getVisibility());
        Spinner questions = forgot.findViewById(R.id.spSecurityQuestion);
        waitUntil("questions loaded", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 5);

        type(forgot, R.id.etMobileNumberRishtaId, "7000000001");
        // With position 0 still selected, the question counts as not chosen. After a question is
        // picked, the missing answer is the next check.
        click(forgot, R.id.btnResetPassword);
        assertEquals(string(R.string.select_security_question), latestToast());
        questions.setSelection(1);
        click(forgot, R.id.btnResetPassword);
        assertEquals(string(R.string.enter_security_answer), latestToast());
        type(forgot, R.id.etSecurityAnswer, "Accra Academy");
        click(forgot, R.id.btnResetPassword);
        waitForContent(activity, SetPasswordFragment.class);
        // A message dialog is shown along with the set-password form, and it must be closed before
        // that form is used.
        closeLatestDialog();

        setPassword(activity, "Intl@2024x");
        waitForContent(activity, LoginFragment.class);
    }

    @Test
    public void forgotPasswordActivityShowsTheFormWithItsUpButton() {
        ActivityController<ForgotPasswordActivity> controller =
                Robolectric.buildActivity(ForgotPasswordActivity.class).setup();
        ForgotPasswordActivity activity = controller.get();
        assertTrue(content(activity) instanceof ForgotPasswordFragment);
        // Opened on its own, the forgot-password screen shows the call and SMS options, and its up
        // button finishes the activity.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llCallSms).getVisibility());
        assertTrue((activity.getSupportActionBar().getDisplayOptions()
                & androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otpCountdownReenablesResendAndResendKeepsTheNewOtp() {
        LogInActivity activity = loginForm();
        View otp = forgotPasswordOtp(activity, "9876500003", R.id.ll_otp_using_call);
        String firstOtp = serverField("9876500003", "resetOtp");

        click(otp, R.id.tvResend);
        // Resend is disabled at once. The main looper is then run 61 seconds ahead so the
        // countdown can end, which turns resend and call back on and hides the seconds label.
        assertFalse(otp.findViewById(R.id.tvResend).isEnabled());
        waitUntil("new OTP sent", () -> !firstOtp.equals(serverField("9876500003", "resetOtp")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(otp.findViewById(R.id.tvResend).isEnabled());
        assertTrue(otp.findViewById(R.id.tvCallToGetOtp).isEnabled());
        assertEquals(View.GONE, otp.findViewById(R.id.tvSeconds).getVisibility());

        String secondOtp = serverField("9876500003", "resetOtp");
        // The call option sends another new OTP, and typing that one leads to the set-password
        // form.
        click(otp, R.id.tvCallToGetOtp);
        waitUntil("call OTP sent", () -> !secondOtp.equals(serverField("9876500003", "resetOtp")));
        type(otp, R.id.etOTP, serverField("9876500003", "resetOtp"));
        click(otp, R.id.btnSubmit);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SetPasswordFragment));
    }

    @Test
    public void createPasswordCreatesTheInternationalUser() {
        NbcUser user = new NbcUser();
        user.setName("Kofi Boateng");
        user.setContactNo("7000000099");
        user.setStrUserType("INTRET");
        UserSession.setNbcUser(user);
        Paper.book().write("isNewStart", false);
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // commitNow puts the fragment in place synchronously, so its views can be found straight
        // away.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new CreatePasswordFragment()).commitNow();
        View root = activity.findViewById(R.id.content);
        Spinner questions = root.findViewById(R.id.spSecurityQuestion);
        waitUntil("questions loaded", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 5);
        // The name field shows the session user's name and contact number joined by a slash.
        assertEquals("Kofi Boateng/7000000099", ((TextView) root.findViewById(R.id.etName)).getText().toString());

        // The hint text follows each edit: too weak, then valid, then matching the confirmation.
        type(root, R.id.etNewPassword, "weak");
        assertEquals(string(R.string.password_requirement),
                ((TextView) root.findViewById(R.id.tvPassInfo)).getText().toString());
        type(root, R.id.etNewPassword, "Strong@123");
        assertEquals(string(R.string.valid_password), ((TextView) root.findViewById(R.id.tvPassInfo)).getText().toString());
        type(root, R.id.etConfirmPassword, "Strong@123");
        assertEquals(string(R.string.new_pass_matched_confirm_password),
                ((TextView) root.findViewById(R.id.tvConfirmPassInfo)).getText().toString());
        questions.setSelection(1);
        type(root, R.id.etSecurityAnswer, "Accra Academy");
        click(root, R.id.btnSubmit);
        waitUntil("account created", () -> latestDialogText() != null);
        closeLatestDialog();
        // Closing the success dialog finishes the screen and starts LogInActivity again.
        assertTrue(activity.isFinishing());
        assertEquals(LogInActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void languageScreenSelectsSavesAndGoesHome() {
        Paper.book().write("selectedLanguage", "ta");
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.spLanguage);
        // The stored "ta" preselects position 2.
        assertEquals(2, spinner.getSelectedItemPosition());
        touch(spinner);
        spinner.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking position 7 saves "mr" and flags the language to be sent.
        assertEquals("mr", Paper.book().read("selectedLanguage"));
        assertEquals(Boolean.TRUE, Paper.book().read("sendSelectedLanguage"));
        assertTrue(activity.isFinishing());

        LanguageActivity again = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Back from the language screen opens NBCHomeActivity rather than only closing.
        again.findViewById(R.id.ivBack).performClick();
        assertTrue(again.isFinishing());
        assertEquals(NBCHomeActivity.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void videoPageLoadsTheEmbedPageAndBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("vidUrl", "abc123");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.mWebView);
        String html = shadowOf(webView).getLastLoadData().data;
        // The vidUrl extra ends up inside the embed address in the HTML the WebView was given
        // through loadData.
        assertTrue(html, html.contains("https://www.youtube.com/embed/abc123"));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        activity.findViewById(R.id.ivBack).performClick();
        assertTrue(activity.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private LogInActivity loginForm() {
        // isNewStart false makes the host show the login form and not the start page; the
        // assertion guards that.
        Paper.book().write("isNewStart", false);
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        assertTrue(content(activity) instanceof LoginFragment);
        return activity;
    }

    /** Logs in on the login form with this id and password; the RET user's home opens. */
    private static void loginOpensTheHome(LogInActivity activity, String loginId, String password) {
        View form = activity.findViewById(R.id.content);
        type(form, R.id.etLoginId, loginId);
        type(form, R.id.etPassword, password);
        click(form, R.id.btnLogin);
        waitUntil("home opened", activity::isFinishing);
        // The home is asserted to be NBCHomeActivity, so this helper fits only users whose home is
        // that screen.
        assertEquals(NBCHomeActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /** The login form's "Forgot password" for this mobile number by SMS or call, up to the OTP screen (its message closed). */
    private static View forgotPasswordOtp(LogInActivity activity, String mobile, int how) {
        // how is the view id of the SMS or call option. R.id.content is looked up again after each
        // step because the fragment inside it changes.
        click(activity.findViewById(R.id.content), R.id.tvForgotPassword);
        waitForContent(activity, ForgotPasswordFragment.class);
        type(activity.findViewById(R.id.content), R.id.etMobileNumberRishtaId, mobile);
        click(activity.findViewById(R.id.content), how);
        waitForContent(activity, OtpVerifyFragment.class);
        // The message shown with the OTP screen is closed so the next clicks reach the form.
        closeLatestDialog();
        return activity.findViewById(R.id.content);
    }

    /** Submits an OTP other than the right one, then a valid new password on the set-password form. */
    private static void wrongOtpThenNewPassword(LogInActivity activity, View otp, String rightOtp) {
        // "000000" is typed unless it is the right OTP, in which case "111111" is typed, so the
        // OTP sent is never the right one.
        type(otp, R.id.etOTP, "000000".equals(rightOtp) ? "111111" : "000000");
        click(otp, R.id.btnSubmit);
        // The set-password form appears even after a wrong OTP; the error comes only when the new
        // password is submitted.
        View set = setPasswordForm(activity);
        type(set, R.id.etNewPass, "Fresh@2024");
        type(set, R.id.etConfirmPassword, "Fresh@2024");
        click(set, R.id.btnSubmit);
    }

    /** The login form's "Login via OTP" with this user name, up to the OTP screen. */
    private LogInActivity otpLogin(String userName) {
        UserSession.setNbcUser(new NbcUser());   // as in a new process: no user from an earlier test's screens
        LogInActivity activity = loginForm();
        View form = activity.findViewById(R.id.content);
        // OTP login uses its own id field but the same login button.
        type(form, R.id.etLoginViaOtp, userName);
        click(form, R.id.btnLogin);
        waitForContent(activity, OtpVerifyFragment.class);
        return activity;
    }


    private static void dialogClick(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        // Idling lets the dialog button's click handler finish before the caller checks what it
        // started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touch(View view) {
        // A single ACTION_DOWN at (1,1), with zero times and no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
    }

    private static View setPasswordForm(LogInActivity activity) {
        // If no SetPasswordFragment is present, get() throws and fails the test.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SetPasswordFragment).findFirst().get().requireView();
    }

    private void setPassword(LogInActivity activity, String password) {
        View root = setPasswordForm(activity);
        type(root, R.id.etNewPass, password);
        type(root, R.id.etConfirmPassword, password);
        click(root, R.id.btnSubmit);
        // The wait needs non-empty dialog text, since an empty message would not show that the
        // password was saved. The dialog is closed afterwards so the next screen can be driven.
        waitUntil("password saved", () -> latestDialogText() != null && !latestDialogText().isEmpty());
        closeLatestDialog();
    }
}
