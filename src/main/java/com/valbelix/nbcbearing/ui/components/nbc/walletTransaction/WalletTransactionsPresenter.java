/*
 * Relays transaction history events to a WalletView through static handlers that take the
 * presenter explicitly: subscription shows progress, completion hides it, a list becomes either
 * the transactions or an empty state, and any error becomes a generic message. Each handler
 * re-reads the view and skips the update when none is attached.
 */
package com.valbelix.nbcbearing.ui.components.nbc.walletTransaction;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.mobile.core.usecase.TransactionHistoryUseCase;
import app.mvp.MvpPresenter;
import app.ui.transaction.wallet.WalletView;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class WalletTransactionsPresenter extends BasePresenter<WalletView> {

    /**
     * Used only to resolve the error message string in handleError.
     */
    public final Context context;
    public final TransactionHistoryUseCase transactionHistoryUseCase;

    public WalletTransactionsPresenter(Context context, TransactionHistoryUseCase transactionHistoryUseCase) {
        super();

        this.context = context;
        this.transactionHistoryUseCase = transactionHistoryUseCase;
    }

    // Callbacks for the transaction history stream: subscribe, finish, success and error.
    public static final void showProgressOnSubscribe(WalletTransactionsPresenter presenter, Disposable disposable) {
        WalletView view = presenter.getView();
        if (view != null) {
            view.showProgress();
        }
    }

    public static final void hideProgressOnFinish(WalletTransactionsPresenter presenter) {
        WalletView view = presenter.getView();
        if (view != null) {
            view.hideProgress();
        }
    }

    public static final void handleTransactions(WalletTransactionsPresenter presenter, List list) {
        // isEmpty runs before the view check, so a null list throws even with no view attached; an
        // empty list shows the empty state instead of an empty transaction list.
        boolean hasTransactions = !list.isEmpty();
        WalletView view = presenter.getView();
        if (hasTransactions) {
            if (view != null) {
                view.showTransactions(list);
            }
        } else if (view != null) {
            view.showEmptyState();
        }
    }

    public static final void handleError(WalletTransactionsPresenter presenter, Throwable e) {
        WalletView view = presenter.getView();
        if (view != null) {
            // The Throwable's details never reach the view; every error shows the same
            // something_wrong text resolved from the stored context.
            String string = presenter.context.getString(R.string.something_wrong);
            view.showError(string);
        }
    }

    @Override
    public void onViewCreated() {
        // Creation only asks the view to set itself up; nothing here subscribes to
        // transactionHistoryUseCase.
        WalletView view;

        view = this.getView();
        if (view != null) {
            view.setupViews();
        }

    }

}
