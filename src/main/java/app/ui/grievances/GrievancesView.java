/*
 * Grievance screen contract; GrievancesUploadTask uses its loading toggles and showError around
 * encoding and submission.
 */
package app.ui.grievances;

import app.mvp.MvpView;

public interface GrievancesView extends MvpView {
    void setUpViews();
    void showToast(String s);
    void showSubmitted(String s);
    void showLoading();

    void hideLoading();

    void showError(String message);
}
