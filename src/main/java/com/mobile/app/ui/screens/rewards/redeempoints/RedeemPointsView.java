/*
 * Callbacks of the redeem-points screen: a load trigger, a loading indicator, a toast, and
 * separate error displays for a refused redemption and for other failures.
 */
package com.mobile.app.ui.screens.rewards.redeempoints;

import app.mvp.MvpView;

/**
 * Redeem-points screen contract.
 */
public interface RedeemPointsView extends MvpView {
    void loadRedeemPoints();

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showRedeemError(String message);

    void showError(String message);
}
