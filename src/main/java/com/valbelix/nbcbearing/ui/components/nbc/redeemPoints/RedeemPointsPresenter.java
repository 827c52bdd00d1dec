/*
 * Drives the redeem-points screen: when the view is created it asks the view to load, and static
 * helpers that take the presenter first switch the loading indicator and map failures to view
 * calls. A failed response shows its own error message through showRedeemError, while a throwable
 * maps to one of two string resources. Each helper returns without effect when getView() returns
 * null.
 */
package com.valbelix.nbcbearing.ui.components.nbc.redeemPoints;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.models.CouponResponse;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.CaptureSaleCase;
import app.mvp.MvpPresenter;
import com.mobile.app.ui.screens.rewards.redeempoints.RedeemPointsView;

import kotlin.jvm.internal.Intrinsics;

public final class RedeemPointsPresenter extends BasePresenter<RedeemPointsView> {
    /**
     * Resolves the invalidCredentials and something_wrong strings used by showErrorFromThrowable.
     */
    public final Context context;
    public final CaptureSaleCase captureSaleCase;
    /**
     * The Disposable is never read; the helper only shows the loading indicator.
     */
    public static final void showLoadingOnSubscribe(RedeemPointsPresenter redeemPointsPresenter, io.reactivex.disposables.Disposable disposable) {
        RedeemPointsView redeemPointsView = redeemPointsPresenter.getView();
        if (redeemPointsView != null) {
            redeemPointsView.showLoading();
        }
    }

    /**
     * Hides the indicator that showLoadingOnSubscribe turned on.
     */
    public static final void hideLoadingOnTerminate(RedeemPointsPresenter redeemPointsPresenter) {
        RedeemPointsView redeemPointsView = redeemPointsPresenter.getView();
        if (redeemPointsView != null) {
            redeemPointsView.hideLoading();
        }
    }

    public RedeemPointsPresenter(Context context, CaptureSaleCase captureSaleCase) {
        this.context = context;
        this.captureSaleCase = captureSaleCase;
    }

    /**
     * A null response is skipped. checkNotNull throws when the message is null, so showRedeemError
     * is only ever called with a non-null string.
     */
    public static final void showResponseError(RedeemPointsPresenter redeemPointsPresenter, CouponResponse couponResponse) {
        if (couponResponse != null) {
            RedeemPointsView redeemPointsView = redeemPointsPresenter.getView();
            if (redeemPointsView != null) {
                String errorMsg = couponResponse.getErrorMsg();
                Intrinsics.checkNotNull(errorMsg);
                redeemPointsView.showRedeemError(errorMsg);
            }
        }
    }

    /**
     * A throwable without a message gets the generic error text.
     */
    public static final void showErrorFromThrowable(RedeemPointsPresenter redeemPointsPresenter, Throwable th) {
        RedeemPointsView redeemPointsView;
        String string;
        // For example, a message of "HTTP 401" yields invalidCredentials, while "timeout" yields
        // something_wrong.
        String message = th.getMessage();
        // a 401 in the message means the credentials were rejected
        if (message != null && message.contains("401")) {
            redeemPointsView = redeemPointsPresenter.getView();
            if (redeemPointsView != null) {
                string = redeemPointsPresenter.context.getString(R.string.invalidCredentials);
            } else {
                return;
            }
        } else {
            redeemPointsView = redeemPointsPresenter.getView();
            if (redeemPointsView != null) {
                string = redeemPointsPresenter.context.getString(R.string.something_wrong);
            } else {
                return;
            }
        }
        // Reached only with a non-null view, because both branches return early otherwise.
        redeemPointsView.showError(string);
    }

    @Override
    public void onViewCreated() {
        // Loading starts as soon as the view exists.
        RedeemPointsView redeemPointsView = getView();
        if (redeemPointsView != null) {
            redeemPointsView.loadRedeemPoints();
        }
    }
}
