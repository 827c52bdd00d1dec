/*
 * Presenter for the receive-payment screen: its only behavior is, once the view is created, to ask
 * that view to load its content, doing nothing when getView() returns null.
 */
package com.valbelix.nbcbearing.ui.components.nbc.receivePayment;

import android.content.Context;

import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mvp.MvpPresenter;
import com.mobile.app.ui.screens.rewards.receivepayment.ReceivePaymentView;

public final class ReceivePaymentPresenter extends BasePresenter<ReceivePaymentView> {
    public ReceivePaymentPresenter(Context context) {
    }

    @Override
    public void onViewCreated() {
        ReceivePaymentView receivePaymentView = getView();
        if (receivePaymentView != null) {
            receivePaymentView.loadReceivePayment();
        }
    }
}
