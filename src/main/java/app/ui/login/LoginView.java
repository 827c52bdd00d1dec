package app.ui.login;

import app.mvp.MvpView;

/**
 * Login screen contract; showOtpScreen opens the OTP entry of the OTP login.
 */
public interface LoginView extends MvpView {

    void setupViews();

    void showLoginProgress();

    void hideLoginProgress();

    void showError(String errorMessage);

    void checkAppVersion();

    void navigateToIntHome();

    void navigateToHome();

    void showPasswordError();

    void showLoginIdError();

    void showPendingAccount();

    void showOtpScreen(String otpUserName);

}
