package app.ui.registration;

import com.valbelix.nbcbearing.models.BankDetail;
import com.valbelix.nbcbearing.models.NbcUser;

import app.mvp.MvpView;

/**
 * Registration screen contract; PAN and Aadhaar errors have dedicated callbacks besides the
 * general showError.
 */
public interface RegistrationView extends MvpView {
    void showBankDetail(BankDetail bankDetail);

    void showPanError(String message);

    void showAadharError(String message);

    void onRegistrationComplete();

    void showProgress();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showMessage(String message);

    void showUser(NbcUser nbcUser);
}
