/*
 * Screen contract for the pay-points coupon screen, with loading, error and toast feedback plus
 * three callbacks that each receive a CouponResponse.
 */
package app.ui.coupon;

import com.valbelix.nbcbearing.models.CouponResponse;

import app.mvp.MvpView;

public interface PayPointsView extends MvpView {
    void showCoupon(CouponResponse couponResponse);

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showToast(String message);

    void showSaleSuccess(CouponResponse couponResponse);

    void loadPayPoints();

    void showCouponResult(String text, CouponResponse model);
}
