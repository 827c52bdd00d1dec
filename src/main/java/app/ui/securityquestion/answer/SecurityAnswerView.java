package app.ui.securityquestion.answer;

import app.mvp.MvpView;

/**
 * Answer screen contract: one answer string, or loading, retry, error states.
 */
public interface SecurityAnswerView extends MvpView {

    void showAnswer(String answer);

    void showLoading();

    void hideLoading();

    void showRetry();

    void showError(String errorMessage);
}
