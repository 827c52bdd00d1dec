package app.ui.forgotpassword;

import com.valbelix.nbcbearing.models.SecurityQuestion;

import app.mvp.MvpView;

import java.util.ArrayList;

/**
 * Forgot-password screen contract: loading, empty, retry, errors, messages, question list, input
 * reset, navigation back.
 */
public interface SecurityQuestionView extends MvpView {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showRetry();

    void showError(String errorMessage);

    void showMessage(String message);

    void showSecurityQuestions(ArrayList<SecurityQuestion> securityQuestions);

    void clearInput();

    void navigateBack();
}
