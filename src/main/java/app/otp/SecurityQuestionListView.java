package app.otp;

import app.mvp.MvpView;

/**
 * OTP screen contract: setup, the set-password screen, loading, error, success and status messages, toasts, keyboard.
 */
public interface SecurityQuestionListView extends MvpView {

    void setUpViews();

    void showSetPasswordScreen();

    void showLoading();

    void hideLoading();

    void showError(String errorMessage);

    void showMessage(String successMessage);

    void showStatusMessage(String message);

    void showToast(String toast);

    void hideKeyboard();
}
