/*
 * OTP screen contract with loading toggles, a sent notice, messages, and separate showError and
 * showVerifyError callbacks.
 */
package app.ui.otp;

import app.mvp.MvpView;

public interface OtpView extends MvpView {
    void showLoading();

    void hideLoading();

    void showOtpSent();

    void showError(String message);

    void showMessage(String message);

    void showVerifyError(String message);
}
