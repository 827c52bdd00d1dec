package app.ui.intmechanic;

import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.models.Status;

import app.mvp.MvpView;

/**
 * onStatusUpdate pairs the barcode with its Status; showCoupon pairs code with CouponResponse.
 */
public interface IntUserHomeView extends MvpView {

    void onStatusUpdate(String barcode, Status status);

    void setupDrawerMenu();

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showCoupon(String couponCode, CouponResponse couponResponse);

    void clearBarcodeInput();

    void refreshHeaderView();

    void showError(String message);
}
