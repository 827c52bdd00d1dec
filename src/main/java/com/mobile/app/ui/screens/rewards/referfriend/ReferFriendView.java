/*
 * Callbacks of the refer-a-friend screen: a load trigger, a loading indicator, a toast, and
 * separate displays for success, a bad request and other errors.
 */
package com.mobile.app.ui.screens.rewards.referfriend;

import app.mvp.MvpView;

/**
 * Refer-a-friend screen contract.
 */
public interface ReferFriendView extends MvpView {
    void loadReferFriend();

    void showLoading();

    void hideLoading();

    void showToast(String message);

    void showSuccess(String message);

    void showBadRequest(String message);

    void showError(String message);
}
