package app.ui.securityquestion.answer;

import app.mvp.MvpView;

/**
 * Set-password screen contract: setup, the answer message, loading and error states.
 */
public interface SecurityAnswerView extends MvpView {

    void setupViews();

    void showAnswer(String answer);

    void showLoading();

    void hideLoading();

    void showError(String errorMessage);
}
