package app.ui.history;

import com.valbelix.nbcbearing.models.TransactionHistory;

import app.mvp.MvpView;

import java.util.List;

/**
 * View contract for the transaction history list: loading, empty, error and item states.
 */
public interface TransactionHistoryView extends MvpView {

    void showLoading();

    void hideLoading();

    void showEmpty();

    void showError(String message);

    void clearItems();

    void showTransactions(List<TransactionHistory> list);
}
