package com.valbelix.nbcbearing.ui.components.nbc.transactions;

import android.content.Context;

import com.valbelix.nbcbearing.R;
import com.valbelix.nbcbearing.ui.base.BasePresenter;

import app.common.Extensions;
import app.mobile.core.usecase.TransactionHistoryUseCase;
import app.mvp.MvpPresenter;
import app.ui.history.TransactionHistoryView;

import java.util.List;

/**
 * Every callback reads getView() and updates no UI when it is null, so results that arrive after
 * the view detaches are dropped.
 */
public final class TransactionsPresenter extends BasePresenter<TransactionHistoryView> {


    public final Context context;

    public final TransactionHistoryUseCase transactionHistoryUseCase;

    @Override
    public void onViewCreated() {
        TransactionHistoryView view = getView();
        if (view != null) {
            view.setupViews();
        }

    }

    /**
     * Shows the loading indicator as soon as the subscription starts.
     */
    public static final void onSubscribe(TransactionsPresenter transactionsPresenter, io.reactivex.disposables.Disposable disposable) {
        TransactionHistoryView view = transactionsPresenter.getView();
        if (view != null) {
            view.showLoading();
        }
    }

    /**
     * Hides the loading indicator whenever a view is attached, whatever data arrived.
     */
    public static final void onFinally(TransactionsPresenter transactionsPresenter) {
        TransactionHistoryView view = transactionsPresenter.getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * The list must not be null. An empty result shows the empty state instead of showing
     * them.
     */
    public static final void onDataLoaded(TransactionsPresenter transactionsPresenter, List list) {
        if (!list.isEmpty()) {
            TransactionHistoryView view = transactionsPresenter.getView();
            if (view != null) {
                view.showTransactions(list);
            }
        } else {
            TransactionHistoryView view = transactionsPresenter.getView();
            if (view != null) {
                view.showEmpty();
            }
        }
    }

    /**
     * The throwable is not inspected, so every failure shows the same generic message.
     */
    public static final void onLoadError(TransactionsPresenter transactionsPresenter, Throwable th) {
        TransactionHistoryView view = transactionsPresenter.getView();
        if (view != null) {
            String string = transactionsPresenter.context.getString(R.string.something_wrong);
            view.showError(string);
        }
    }

    /**
     * Loads the user's transaction history; the endpoint takes no filter, so year, month and sort
     * are applied by the view.
     */
    public final void loadData(String year, String month, String sort) {
        disposables.add(Extensions.applySchedulers(transactionHistoryUseCase.getTransactions())
                .doOnSubscribe(disposable -> onSubscribe(this, disposable))
                .doFinally(() -> onFinally(this))
                .subscribe(list -> onDataLoaded(this, list), error -> onLoadError(this, error)));
    }

    public TransactionsPresenter(
            Context context,
            TransactionHistoryUseCase transactionHistoryUseCase
    ) {
        super();
        this.context = context;
        this.transactionHistoryUseCase = transactionHistoryUseCase;
    }
}
