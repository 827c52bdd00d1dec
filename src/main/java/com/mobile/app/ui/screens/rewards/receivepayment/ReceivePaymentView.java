package com.mobile.app.ui.screens.rewards.receivepayment;

import app.mvp.MvpView;

/**
 * Receive-payment (my QR code) screen contract, written from its callers.
 */
public interface ReceivePaymentView extends MvpView {
    void loadReceivePayment();
}
