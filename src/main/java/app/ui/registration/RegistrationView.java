/*
 * Registration screen contract in which most callbacks have default bodies that either do nothing
 * or forward to another callback. As a result, a screen needs to implement only showProgress,
 * hideProgress and showToast. Older names such as showLoading and showError forward to the methods
 * a screen overrides.
 */
package app.ui.registration;

import com.valbelix.nbcbearing.models.BankDetail;
import com.valbelix.nbcbearing.models.NbcUser;

import app.mvp.MvpView;

/**
 * Registration screen contract; PAN and Aadhaar errors have dedicated callbacks besides the
 * general showError. It is the union of what RegistrationPresenter, RegistrationTask and the
 * registration screens call and override; each screen implements the part it shows.
 */
public interface RegistrationView extends MvpView {
    /**
     * Forwards to showBankDetails, which does nothing unless the screen overrides it.
     */
    default void showBankDetail(BankDetail bankDetail) {
        showBankDetails(bankDetail);
    }

    default void showPanError(String message) {
    }

    default void showAadharError(String message) {
    }

    default void onRegistrationComplete() {
    }

    void showProgress();

    void hideProgress();

    /**
     * showLoading and hideLoading map onto the two abstract progress methods, so every screen
     * reacts to RegistrationTask's loading calls.
     */
    default void showLoading() {
        showProgress();
    }

    default void hideLoading() {
        hideProgress();
    }

    /**
     * Screens that override showErrorMessage get errors from both showError and showFailure. A
     * screen that overrides showError itself bypasses showErrorMessage for both.
     */
    default void showError(String message) {
        showErrorMessage(message);
    }

    default void showMessage(String message) {
    }

    default void showUser(NbcUser nbcUser) {
        showUserDetails(nbcUser);
    }

    default void setupViews() {
    }

    /**
     * Registration success is shown by showMsgAndShowLoginOnClose, which does nothing unless the
     * screen overrides it.
     */
    default void onRegistered(String message) {
        showMsgAndShowLoginOnClose(message);
    }

    /**
     * An update success is shown by showMsgAndLogoutOnClose, which also does nothing by default.
     */
    default void onUpdated(String message) {
        showMsgAndLogoutOnClose(message);
    }

    /**
     * Goes through showError, so an override of either showError or showErrorMessage takes effect
     * here.
     */
    default void showFailure(String message) {
        showError(message);
    }

    void showToast(String message);

    default void showErrorMessage(String message) {
    }

    default void showInfo(String message) {
    }

    default void showUserDetails(NbcUser nbcUser) {
    }

    default void showBankDetails(BankDetail bankDetail) {
    }

    default void setBankDetails(BankDetail bankDetail) {
    }

    default void setUserDetails(NbcUser nbcUser) {
    }

    default void onDetailsSaved() {
    }

    default void showRedeemResult(String message) {
    }

    default void showMessageAndExit(String message) {
    }

    default void showAddRedemptionDetailsDialog() {
    }

    default void showMsgAndShowLoginOnClose(String message) {
    }

    default void showMsgAndLogoutOnClose(String message) {
    }

    default void refreshView() {
    }

    default void reset() {
    }
}
