package app.ui.forgotpassword;

import com.valbelix.nbcbearing.models.SecurityQuestion;

import app.mvp.MvpView;

import java.util.ArrayList;

/**
 * Forgot-password screen contract: setup, loading, toasts, messages, question list, keyboard, OTP sent,
 * password reset.
 */
public interface SecurityQuestionView extends MvpView {

    void showLoading();

    void hideLoading();

    void showToast(String toast);

    void showMessage(String message);

    void showSecurityQuestions(ArrayList<SecurityQuestion> securityQuestions);

    void hideKeyboard();

    void onOtpSent();

    void onPasswordReset();

    void setUpViews();
}
