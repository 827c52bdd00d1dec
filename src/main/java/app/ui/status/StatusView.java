package app.ui.status;

import com.valbelix.nbcbearing.models.Status;

import app.mvp.MvpView;

/**
 * onStatusReceived delivers the message together with the Status it came with.
 */
public interface StatusView extends MvpView {

    void onStatusReceived(String message, Status status);

    void showLoading();

    void hideLoading();

    void showRetry();

    void showError(String errorMessage);

    void clearInput();

    void setupViews();
}
