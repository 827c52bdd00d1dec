package app.ui.status;

import com.valbelix.nbcbearing.models.Status;

import app.mvp.MvpView;

/**
 * onStatusReceived delivers the barcode together with the Status returned for it.
 */
public interface StatusView extends MvpView {

    void onStatusReceived(String barcode, Status status);

    void showLoading();

    void hideLoading();

    void showRetry();

    void showError(String errorMessage);

    void clearInput();

    void setupViews();
}
