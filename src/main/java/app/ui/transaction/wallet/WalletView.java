/*
 * MVP view contract for WalletTransaction lists: setup, progress on and off, and error, empty or
 * list states.
 */
package app.ui.transaction.wallet;

import com.valbelix.nbcbearing.models.WalletTransaction;

import app.mvp.MvpView;

import java.util.List;

public interface WalletView extends MvpView {

    void setupViews();

    void showProgress();

    void hideProgress();

    void showError(String message);

    void showEmptyState();

    void showTransactions(List<WalletTransaction> list);
}
