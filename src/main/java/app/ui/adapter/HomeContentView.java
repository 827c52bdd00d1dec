/*
 * Home screen view contract for a presenter to drive: pop-up banners, loading, empty and error
 * states, coupons, header refresh, view setup and toasts, on top of MvpView.
 */
package app.ui.adapter;

import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.models.PopUpBanner;

import app.mvp.MvpView;

import java.util.List;

/**
 * Home screen contract; showCoupon receives the message to show alongside its CouponResponse.
 */
public interface HomeContentView extends MvpView {

    void showPopUpBanners(List<PopUpBanner> popUpBanners);

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showError(String message);

    void showCoupon(String message, CouponResponse couponResponse);

    void refreshHeaderView();

    void setupViews();

    void showToast(String message);
}
