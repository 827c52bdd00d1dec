/*
 * MVP view contract for a form: clearing, loading state, error, success and warning messages;
 * UploadProfileTask drives its loading and error hooks.
 */
package app.ui.profileupdate;

import app.mvp.MvpView;

public interface UpdateProfileView extends MvpView {

    void clearForm();

    void showError(String message);

    void showLoading();

    void hideLoading();

    void showSuccess(String success);

    void showWarning(String warning);

}
