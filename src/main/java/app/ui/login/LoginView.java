package app.ui.login;

import app.mvp.MvpView;

/**
 * Two separate progress indicator pairs exist; showOtpScreen opens the OTP entry of the OTP login.
 */
public interface LoginView extends MvpView {

    void setupViews();

    void showProgress2();

    void hideProgress2();

    void showError(String errorMessage);

    void checkAppVersion();

    void navigateToIntHome();

    void navigateToHome();

    void showPasswordError();

    void showLoginIdError();

    void showPendingAccount();

    void showOtpScreen(String otpUserName);

}
