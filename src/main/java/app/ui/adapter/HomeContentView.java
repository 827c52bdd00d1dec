package app.ui.adapter;

import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.models.PopUpBanner;

import app.mvp.MvpView;

import java.util.List;

/**
 * Home screen contract; showCoupon receives the banner URL alongside its CouponResponse.
 */
public interface HomeContentView extends MvpView {

    void showPopUpBanners(List<PopUpBanner> popUpBanners);

    void showLoading();

    void hideLoading();

    void showEmptyState();

    void showError(String message);

    void showCoupon(String couponBannerUrl, CouponResponse couponResponse);

    void refreshHeaderView();

    void setupViews();

    void showToast(String message);
}
