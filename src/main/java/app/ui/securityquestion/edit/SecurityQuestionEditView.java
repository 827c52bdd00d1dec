package app.ui.securityquestion.edit;

import com.valbelix.nbcbearing.models.SecurityQuestion;

import app.mvp.MvpView;

import java.util.ArrayList;

/**
 * Create-password screen contract: setup, loading, toasts, messages and the question list.
 */
public interface SecurityQuestionEditView extends MvpView {

    void setUpViews();

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showMessage(String message);

    void showMessageAndNavigateToLogin(String message);

    void showSecurityQuestions(ArrayList<SecurityQuestion> securityQuestions);
}
