/*
 * Logs one buy click by calling addBuyNbcLog on the API service. It sends no body and returns the
 * service's Status Observable.
 */
package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.Status;

import io.reactivex.Observable;

/**
 * Logs the "buy NBC bearing" click.
 */
public final class CaptureSaleUseCase {
    public final RemoteRepository repository;

    public CaptureSaleUseCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<Status> addBuyNbcLog() {
        return repository.remoteDataSource.createApiService().addBuyNbcLog();
    }
}
