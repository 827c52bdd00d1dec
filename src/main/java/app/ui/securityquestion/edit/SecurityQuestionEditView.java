package app.ui.securityquestion.edit;

import com.valbelix.nbcbearing.models.SecurityQuestion;

import app.mvp.MvpView;

import java.util.ArrayList;

/**
 * Unlike SecurityQuestionView, this declares no retry, input reset or navigation methods.
 */
public interface SecurityQuestionEditView extends MvpView {

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showError(String errorMessage);

    void showMessage(String message);

    void showQuestionError(String errorMessage);

    void showSecurityQuestions(ArrayList<SecurityQuestion> securityQuestions);
}
