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

    void showProgress();

    void navigateBack();

    void clearInput();

    void showRetry();

    void showMessage();

    void hideProgress();

    void showOtpScreen(String otpUserName);

}
