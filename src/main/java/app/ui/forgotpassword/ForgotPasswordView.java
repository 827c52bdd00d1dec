/*
 * Forgot-password screen contract with loading toggles, a success callback, errors and plain
 * messages.
 */
package app.ui.forgotpassword;

import app.mvp.MvpView;

public interface ForgotPasswordView extends MvpView {
    void showMessage(String message);
    void showLoading();

    void hideLoading();

    void showSuccess();

    void showError(String message);
}
