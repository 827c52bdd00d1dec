package app.otp;

import app.mvp.MvpView;

/**
 * Security question list states, plus error, success message and input reset.
 */
public interface SecurityQuestionListView extends MvpView {

    void showEmptyState();

    void showLoading();

    void hideLoading();

    void showRetry();

    void showError(String errorMessage);

    void showMessage(String successMessage);

    void clearInput();
}
