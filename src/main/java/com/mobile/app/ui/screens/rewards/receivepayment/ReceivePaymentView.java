package com.mobile.app.ui.screens.rewards.receivepayment;

import app.mvp.MvpView;

/**
 * Receive-payment (my QR code) screen contract.
 */
public interface ReceivePaymentView extends MvpView {
    void loadReceivePayment();
}
