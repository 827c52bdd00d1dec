/*
 * Fetches two lists from the server: the wallet's payments and the transaction history. Each call
 * reaches the API through the repository's remote data source, building the service with
 * createApiService. The Observable comes back untouched, so threading and errors are left to the
 * subscriber.
 */
package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.TransactionHistory;
import com.valbelix.nbcbearing.models.WalletTransaction;

import io.reactivex.Observable;

import java.util.List;

/**
 * Wallet transactions and the transaction history.
 */
public final class TransactionHistoryUseCase {
    public final RemoteRepository repository;

    public TransactionHistoryUseCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<List<WalletTransaction>> getWalletTransactions() {
        return repository.remoteDataSource.createApiService().getWalletTransactions();
    }

    public Observable<List<TransactionHistory>> getTransactions() {
        return repository.remoteDataSource.createApiService().getTransactions();
    }
}
