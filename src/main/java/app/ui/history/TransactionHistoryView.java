/*
 * MVP view contract for TransactionHistory lists: setup, loading on and off, and error, empty or
 * list states.
 */
package app.ui.history;

import com.valbelix.nbcbearing.models.TransactionHistory;

import app.mvp.MvpView;

import java.util.List;

public interface TransactionHistoryView extends MvpView {

    void setupViews();

    void showLoading();

    void hideLoading();

    void showError(String message);

    void showEmpty();

    void showTransactions(List<TransactionHistory> list);
}
