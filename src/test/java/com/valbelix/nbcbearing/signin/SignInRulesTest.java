/*
 * Drives the sign-in screens of LogInActivity under Robolectric and checks which message each bad
 * input or failed server call produces. Each test hosts a fragment in the activity's content
 * container through host, types and clicks with the base class helpers, then compares the newest
 * toast, field error or dialog with a string resource. Network calls go to the stub server from
 * the support base class, and stopping it turns the later calls into failures. User state is
 * placed in UserSession before hosting, and otpChecks later changes that same object to move the
 * resend checks on.
 */
package com.valbelix.nbcbearing.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.createPassword.CreatePasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LogInFragmentPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.login.LoginFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword.SetPasswordFragment;
import com.valbelix.nbcbearing.ui.components.nbc.fragment.setPassword.SetPasswordPresenter;
import com.valbelix.nbcbearing.ui.components.nbc.logIn.LogInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.common.UserSession;
import app.otp.OtpVerifyFragment;
import app.ui.forgotpassword.ForgotPasswordFragment;
import io.paperdb.Paper;

/** The rules the sign-in jobs rest on: the login's error branches, the OTP checks, the password rules. */
@RunWith(RobolectricTestRunner.class)
public class SignInRulesTest extends SignInTestBase {

    private LogInActivity host(Fragment fragment) {
        // Written before buildActivity, so the flag is already in place when setup takes the
        // activity through create, start and resume.
        Paper.book().write("isNewStart", false);
        LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
        // With null the activity keeps what it put in R.id.content itself, which the first two
        // tests use as the login form (one casts it to LoginFragment).
        if (fragment != null) {
            // commitNow runs the replace at once, so the fragment's views can be found as soon as
            // host returns.
            activity.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();
        }
        return activity;
    }

    /**
     * Takes the login button through its checks in order: empty id, empty password, wrong
     * password, then an unreachable server. The first two set an error on the field rather than
     * showing a toast.
     */
    @Test
    public void loginErrorBranches() {
        LogInActivity activity = host(null);
        View form = activity.findViewById(R.id.content);
        click(form, R.id.btnLogin);
        assertEquals(string(R.string.enter_username), ((EditText) form.findViewById(R.id.etLoginId)).getError());

        type(form, R.id.etLoginId, "9876500001");
        click(form, R.id.btnLogin);
        assertEquals(string(R.string.enter_password), ((EditText) form.findViewById(R.id.etPassword)).getError());

        type(form, R.id.etPassword, "Wrong@999");
        click(form, R.id.btnLogin);
        // The credential check goes to the stub server, so the toast comes only after its reply;
        // the activity must still be open afterwards.
        waitUntil("invalid credentials", () -> string(R.string.invalidCredentials).equals(latestToast()));
        assertFalse(activity.isFinishing());

        // With the server stopped, even a well-formed password fails at the network and ends in
        // the generic something_wrong text.
        server.stop();
        type(form, R.id.etPassword, "Nbc@1234");
        click(form, R.id.btnLogin);
        waitUntil("something wrong", () -> string(R.string.something_wrong).equals(latestToast()));
    }

    /** Error handlers given a throwable without a message, or no status, show the generic text. */
    @Test
    public void errorsWithoutAMessageShowTheGenericText() {
        LogInActivity activity = host(null);
        LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        // The static handler is called directly with an exception whose message is null.
        LogInFragmentPresenter.onLoginError(login.logInFragmentPresenter, new IllegalStateException());
        assertEquals(string(R.string.something_wrong), latestToast());

        SetPasswordFragment set = new SetPasswordFragment();
        host(set);
        // A null response means the handler gets no status at all.
        SetPasswordPresenter.onChangePasswordSuccess(set.setPasswordPresenter, null);
        assertEquals(string(R.string.something_wrong), latestToast());
    }

    /** A security question is asked for, not read, when the question list did not load. */
    @Test
    public void securityQuestionIsAskedForWhenTheQuestionsDidNotLoad() {
        // Stopped before hosting, so the question list request the fragment makes at start fails
        // and shows something_wrong first.
        server.stop();
        LogInActivity activity = host(new ForgotPasswordFragment("international"));
        View root = activity.findViewById(R.id.content);
        waitUntil("the load failed", () -> string(R.string.something_wrong).equals(latestToast()));
        type(root, R.id.etMobileNumberRishtaId, "7000000001");
        click(root, R.id.btnResetPassword);
        // With no questions loaded, resetting still asks for a question instead of reading from an
        // empty list.
        assertEquals(string(R.string.select_security_question), latestToast());

        NbcUser user = new NbcUser();
        user.setStrUserType("INTDIS");
        // User type INTDIS makes the create password form also require a security question, and
        // with the server still stopped its list is empty too.
        UserSession.setNbcUser(user);
        root = host(new CreatePasswordFragment()).findViewById(R.id.content);
        type(root, R.id.etNewPassword, "Abcdef@1");
        type(root, R.id.etConfirmPassword, "Abcdef@1");
        click(root, R.id.btnSubmit);
        assertEquals(string(R.string.select_security_question), latestToast());
    }

    /**
     * An empty number and then 1234567890 are each refused locally, one through the SMS button and
     * one through the call button. 9999999999 reaches the stub server, which answers with a
     * dialog, and the forgot password screen stays in place.
     */
    @Test
    public void forgotPasswordMobileChecks() {
        LogInActivity activity = host(new ForgotPasswordFragment("indian"));
        View root = activity.findViewById(R.id.content);
        click(root, R.id.ll_otp_using_sms);
        assertEquals(string(R.string.enter_mobileNo), latestToast());
        type(root, R.id.etMobileNumberRishtaId, "1234567890");
        click(root, R.id.ll_otp_using_call);
        assertEquals(string(R.string.enter_valid_mobileNo), latestToast());
        type(root, R.id.etMobileNumberRishtaId, "9999999999");
        click(root, R.id.ll_otp_using_sms);
        waitUntil("refusal shown", () -> latestDialogText() != null);
        assertEquals(ForgotPasswordFragment.class, activity.getSupportFragmentManager()
                .findFragmentById(R.id.content).getClass());
    }

    /**
     * The session user holds OTP type and the expected code 4321. Submitting an empty field gives
     * enter_otp, and resend first checks the contact number: missing, then 12345 as invalid.
     */
    @Test
    public void otpChecks() {
        NbcUser user = new NbcUser();
        user.setOtpType("OTP");
        user.setOtp("4321");
        UserSession.setNbcUser(user);
        LogInActivity activity = host(new OtpVerifyFragment());
        View root = activity.findViewById(R.id.content);

        click(root, R.id.btnSubmit);
        assertEquals(string(R.string.enter_otp), latestToast());
        click(root, R.id.tvResend);
        assertEquals(string(R.string.enter_mobileNo), latestToast());
        user.setContactNo("12345");
        click(root, R.id.tvResend);
        assertEquals(string(R.string.enter_valid_mobileNo), latestToast());
        user.setContactNo("9876500001");
        // Three resends succeed, so the fourth request, made by call, is refused with
        // maximum_otp_count.
        for (int i = 0; i < 3; i++) {
            // Clears earlier toasts; otherwise the wait would pass at once on the previous round's
            // identical text.
            ShadowToast.reset();
            click(root, R.id.tvResend);
            waitUntil("new OTP sent", () -> "The OTP has been sent to your mobile number".equals(latestToast()));
        }
        click(root, R.id.tvCallToGetOtp);
        assertEquals(string(R.string.maximum_otp_count), latestToast());
    }

    /**
     * For an international user, the checks run as empty new password, then simple123 failing the
     * password rule while Simple@123 passes, then a missing confirmation, then a mismatch.
     */
    @Test
    public void setPasswordRules() {
        NbcUser user = new NbcUser();
        user.setNationality("international");
        UserSession.setNbcUser(user);
        LogInActivity activity = host(new SetPasswordFragment());
        View root = activity.findViewById(R.id.content);

        click(root, R.id.btnSubmit);
        assertEquals(string(R.string.enter_new_password), latestToast());
        type(root, R.id.etNewPass, "simple123");
        click(root, R.id.btnSubmit);
        assertEquals(string(R.string.password_requirement), latestToast());
        type(root, R.id.etNewPass, "Simple@123");
        click(root, R.id.btnSubmit);
        assertEquals(string(R.string.please_confirm_password), latestToast());
        type(root, R.id.etConfirmPassword, "Simple@124");
        click(root, R.id.btnSubmit);
        assertEquals(string(R.string.new_pass_not_matching_with_confirm_pass), latestToast());
        // No rejected attempt stores a new password on the session user.
        assertNull(user.getNewPassword());
    }

    @Test
    public void createPasswordRulesInOrder() {
        NbcUser user = new NbcUser();
        user.setStrUserType("INTDIS");
        user.setContactNo("7000000098");
        user.setName("Ama");
        UserSession.setNbcUser(user);
        LogInActivity activity = host(new CreatePasswordFragment());
        View root = activity.findViewById(R.id.content);
        Spinner questions = root.findViewById(R.id.spSecurityQuestion);
        // The five questions come from the stub server, so the rows below must wait for them.
        waitUntil("questions loaded", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 5);

        // Each row gives the new password, the confirmation, a spinner position or null, and the
        // expected toast. Each row fixes the previous row's fault, so each message shows that
        // every check before it passed.
        String[][] steps = {
                {"", "", null, string(R.string.enter_new_password)},
                {"abc", "", null, string(R.string.enter_valid_new_pass)},
                {"Abcdef@1", "", null, string(R.string.confirm_new_password)},
                {"Abcdef@1", "abc", null, string(R.string.enter_valid_confirm_pass)},
                {"Abcdef@1", "Abcdef@2", null, string(R.string.new_pass_not_matching_with_confirm_pass)},
                {"Abcdef@1", "Abcdef@1", null, string(R.string.select_security_question)},
                {"Abcdef@1", "Abcdef@1", "1", string(R.string.enter_security_answer)},
        };
        for (String[] step : steps) {
            type(root, R.id.etNewPassword, step[0]);
            type(root, R.id.etConfirmPassword, step[1]);
            if (step[2] != null) {
                // The default position counts as no question chosen, as the sixth row shows;
                // position 1 passes and leads to the empty answer check.
                questions.setSelection(Integer.parseInt(step[2]));
            }
            click(root, R.id.btnSubmit);
            assertEquals(step[3], latestToast());
        }
    }
}
