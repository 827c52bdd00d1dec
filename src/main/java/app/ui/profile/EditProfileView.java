/*
 * MVP view contract for a form: clearing, loading state, and error, success or warning messages.
 */
package app.ui.profile;

import app.mvp.MvpView;

public interface EditProfileView extends MvpView {

    void clearForm();

    void showError(String message);

    void showLoading();

    void hideLoading();

    void showSuccess(String success);

    void showWarning(String warning);

}
