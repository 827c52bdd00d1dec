package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.models.VguardRishtaUser;

import io.reactivex.Observable;

/**
 * Validates a new mobile number.
 */
public final class ValidateNewMobileUseCase {
    public final RemoteRepository repository;

    public ValidateNewMobileUseCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<Status> validateNewMobileNo(VguardRishtaUser user) {
        return repository.remoteDataSource.createApiService().validateNewMobileNo(user);
    }
}
