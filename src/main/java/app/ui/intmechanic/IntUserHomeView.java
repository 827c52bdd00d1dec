package app.ui.intmechanic;

import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.models.Status;

import app.mvp.MvpView;

/**
 * onStatusUpdate pairs the message with its Status; showCoupon pairs the message with its CouponResponse.
 */
public interface IntUserHomeView extends MvpView {

    void onStatusUpdate(String message, Status status);

    void setupDrawerMenu();

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showCoupon(String message, CouponResponse couponResponse);

    void clearBarcodeInput();

    void refreshHeaderView();

    void showError(String message);
}
