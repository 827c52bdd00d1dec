package app.ui.securityquestion.answer;

import app.mvp.MvpView;

/**
 * Set-password screen contract: setup, the success message, loading and error states.
 */
public interface SecurityAnswerView extends MvpView {

    void setupViews();

    void showMessageAndNavigateToLogin(String message);

    void showLoading();

    void hideLoading();

    void showError(String errorMessage);
}
