/*
 * Drives the login screen: login either asks for a login OTP for a user name, or validates the id
 * and password, stores them encrypted and authenticates. getAppVersion and addBuyNbcLog start
 * background requests. Each request is wrapped by Extensions.applySchedulers and added to the
 * inherited disposables. Its subscribe, finally, success and error steps are static handlers that
 * receive the presenter explicitly. Every handler re-reads getView and skips the view when it is
 * null, because the result can arrive after the view has gone. A successful login writes a
 * logged-in flag to SharedPreferences and the user to Paper.
 */
package com.valbelix.nbcbearing.ui.components.nbc.fragment.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.LoginLogs;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.models.UserCreds;
import com.valbelix.nbcbearing.models.VguardRishtaUser;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.common.Extensions;
import app.crypto.AesCipher;
import app.mobile.core.usecase.CaptureSaleUseCase;
import app.mobile.core.usecase.AppVersionUseCase;
import app.mobile.core.usecase.AuthenticateUserCase;
import app.mobile.core.usecase.GenerateLoginOtpUseCase;
import app.ui.login.BindingConsumer;
import app.ui.login.LoginView;
import app.ui.login.NoOpRunnable;
import app.ui.login.StatusConsumer;
import app.ui.announcements.ThrowableIgnorer;
import app.common.UserSession;

import io.paperdb.Paper;
import io.reactivex.disposables.Disposable;

import java.util.Objects;

public final class LogInFragmentPresenter extends BasePresenter<LoginView> {
    /**
     * Used by the static handlers for SharedPreferences, string resources and the event logger.
     */
    public final Context context;
    public final AuthenticateUserCase authenticateUserCase;
    public final AppVersionUseCase appVersionUseCase;
    /**
     * Only addBuyNbcLog uses this field, calling the use case's addBuyNbcLog method.
     */
    public final CaptureSaleUseCase addBuyLogUseCase;
    public final GenerateLoginOtpUseCase generateLoginOtpUseCase;

    /**
     * The parameter order differs from the field order: the OTP use case comes fourth and the
     * CaptureSaleUseCase last, so callers must pass them in this order.
     */
    public LogInFragmentPresenter(Context context,
                                  AuthenticateUserCase authenticateUserCase,
                                  AppVersionUseCase appVersionUseCase,
                                  GenerateLoginOtpUseCase generateLoginOtpUseCase,
                                  CaptureSaleUseCase addBuyLogUseCase) {
        this.context = context;
        this.authenticateUserCase = authenticateUserCase;
        this.appVersionUseCase = appVersionUseCase;
        this.addBuyLogUseCase = addBuyLogUseCase;
        this.generateLoginOtpUseCase = generateLoginOtpUseCase;
    }

    /**
     * A user name in the OTP field asks the server for a login OTP and opens the OTP entry. Otherwise the id and
     * password are checked for emptiness, stored encrypted as the digest credentials the API client reads, and the
     * user is logged in.
     */
    public void login(String loginId, String password, String nationality, String otpUserName) {
        // Any non-empty user name takes the OTP path, and loginId and password are then ignored
        // and not checked.
        if (otpUserName != null && !otpUserName.isEmpty()) {
            VguardRishtaUser otpUser = new VguardRishtaUser();
            otpUser.setLoginOtpUserName(otpUserName);
            // Progress is shown on subscribe and hidden in doFinally, which runs after success,
            // error or disposal, so the spinner does not stay up after the request ends.
            disposables.add(Extensions.applySchedulers(generateLoginOtpUseCase.generateLoginOtp(otpUser))
                    .doOnSubscribe(disposable -> onLoginSubscribe(this, disposable))
                    .doFinally(() -> onLoginFinally(this))
                    .subscribe(status -> onLoginOtpSent(this, otpUserName, status),
                            throwable -> onLoginError(this, throwable)));
            return;
        }
        LoginView view = getView();
        // loginId and password must be non-null here, because isEmpty on null throws. The id is
        // checked first, so when both are empty only the id error shows.
        if (loginId.isEmpty()) {
            if (view != null)
                view.showLoginIdError();
            return;
        }
        if (password.isEmpty()) {
            if (view != null)
                view.showPasswordError();
            return;
        }
        UserCreds creds = new UserCreds();
        // Both values go through a cipher built with the same arguments. The nationality is stored
        // unencrypted as the auth type.
        creds.setUserName(AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]).encrypt(loginId));
        creds.setPassword(AesCipher.getDefault("ENCRYPTION_KEY", "ENCRYPTION_SALT", new byte[16]).encrypt(password));
        creds.setAuthType(nationality);
        // The credentials are written before the request starts and are not removed on failure, so
        // after a failed attempt the stored pair is still the one just entered.
        Paper.book().write("key_user_creds", creds);
        LoginLogs loginLogs = new LoginLogs();
        // The version sent in the log is this literal, independent of the version fetched by
        // getAppVersion.
        loginLogs.setAppVersion("1.7");
        loginLogs.setDeviceModel(Extensions.getDeviceName());
        // Only the log object is passed. The credentials reach the request through the Paper entry
        // written above, so that write must come first.
        disposables.add(Extensions.applySchedulers(authenticateUserCase.loginUserDetails(loginLogs))
                .doOnSubscribe(disposable -> onLoginSubscribe(this, disposable))
                .doFinally(() -> onLoginFinally(this))
                .subscribe(user -> onLoginSuccess(this, user), throwable -> onLoginError(this, throwable)));
    }

    public void getAppVersion() {
        // Failures only reach logError: the view is not told and checkAppVersion is not called.
        disposables.add(Extensions.applySchedulers(appVersionUseCase.getVersion())
                .doOnSubscribe(BindingConsumer.INSTANCE)
                .doFinally(NoOpRunnable.INSTANCE)
                .subscribe(version -> onAppVersion(this, version), LogInFragmentPresenter::logError));
    }

    public void addBuyNbcLog() {
        // No callback of this presenter runs for this request, so neither the status nor an error
        // reaches the view.
        disposables.add(Extensions.applySchedulers(addBuyLogUseCase.addBuyNbcLog())
                .doOnSubscribe(BindingConsumer.INSTANCE)
                .doFinally(NoOpRunnable.INSTANCE)
                .subscribe(StatusConsumer.INSTANCE, ThrowableIgnorer.INSTANCE));
    }

    // The login OTP was requested: code 200 opens the OTP entry, anything else shows the server's message.
    public static void onLoginOtpSent(LogInFragmentPresenter presenter, String otpUserName, Status status) {
        LoginView view = presenter.getView();
        // A null view drops the result, but onLoginFinally still runs for the progress state.
        if (view == null)
            return;
        if (status.getCode() == 200) {
            view.showOtpScreen(otpUserName);
        } else {
            view.showError(String.valueOf(status.getMessage()));
        }
    }

    @Override
    public void onViewCreated() {
        LoginView view = getView();
        if (view != null)
            view.setupViews();
    }

    // Handles a successful login: stores the session and user, then routes by user type.
    public static void onLoginSuccess(LogInFragmentPresenter presenter, NbcUser user) {
        // A null user does nothing here beyond the progress being hidden by the finally step.
        if (user != null) {
            SharedPreferences sharedPreferences =
                    presenter.context.getSharedPreferences("Minda", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // apply updates memory at once and writes to disk in the background, so readers in
            // this process see true immediately.
            editor.putBoolean("is_logged_in", true);
            editor.apply();
            Paper.book().write("key_nbc_user", user);
            //check if international user
            String strUserType = user.getStrUserType();
            // This is a substring match. A type such as "INT" goes to the international home and
            // skips the error-code check, and a null type throws here.
            if (strUserType.contains("INT")) {
                LoginView view = presenter.getView();
                if (view != null)
                    view.navigateToIntHome();
            } else {
                //check the error code returned for the user
                if (Objects.equals(user.getErrorCode(), "1")) {
                    LoginView view = presenter.getView();
                    if (view != null)
                        view.navigateToHome();
                } else {
                    LoginView view = presenter.getView();
                    if (view != null)
                        view.showPendingAccount();
                }
            }
            // The event is logged for every non-null user after routing, whichever branch ran. The
            // type becomes part of the name, so "INT" gives "Logged in INT".
            String eventName = "Logged in " + user.getStrUserType();
            // Exceptions from the logger are caught and printed so that they do not escape the
            // success callback.
            try {
                AppEventsLogger.newLogger(presenter.context).logEvent(eventName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The disposable is unused; the signature only matches the consumer that doOnSubscribe
     * expects.
     */
    public static void onLoginSubscribe(LogInFragmentPresenter presenter, Disposable disposable) {
        LoginView view = presenter.getView();
        if (view != null)
            view.showLoginProgress();
    }

    public static void onLoginFinally(LogInFragmentPresenter presenter) {
        LoginView view = presenter.getView();
        if (view != null)
            view.hideLoginProgress();
    }

    /**
     * Both login requests fail into this handler, so an OTP request error also shows the
     * invalid-credentials or generic text.
     */
    public static void onLoginError(LogInFragmentPresenter presenter, Throwable throwable) {
        String message = throwable.getMessage();
        // A 401 is detected by looking for that text in the message. Every other failure shows the
        // generic error, as does one without a message.
        if (message != null && message.contains("401")) {
            LoginView view = presenter.getView();
            if (view != null)
                view.showError(presenter.context.getString(R.string.invalidCredentials));
        } else {
            LoginView view = presenter.getView();
            if (view != null)
                view.showError(presenter.context.getString(R.string.something_wrong));
        }
    }

    // Stores the app version received from the server.
    public static void onAppVersion(LogInFragmentPresenter presenter, String appVersionResponse) {
        if (appVersionResponse != null) {
            // The version is stored only when the response is present. A non-numeric response
            // makes parseInt throw, so checkAppVersion is then not reached.
            UserSession.setAppVersion(Integer.parseInt(appVersionResponse));
        }

        // checkAppVersion also runs for a null response, so it then sees whatever UserSession
        // already held.
        final LoginView view = presenter.getView();
        if (view != null) {
            view.checkAppVersion();
        }
    }

    /**
     * String.valueOf turns a null message into the text "null" instead of throwing.
     */
    public static void logError(Throwable throwable) {
        Log.e("error", String.valueOf(throwable.getMessage()));
    }
}
