/*
 * Sends the given user object to generateLoginOtp on the API service, through the repository's
 * remoteDataSource. It returns the reply as a Status Observable, with threads left to the caller.
 */
package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.Status;
import com.valbelix.nbcbearing.models.VguardRishtaUser;

import io.reactivex.Observable;

/**
 * Sends the OTP for an OTP login.
 */
public final class GenerateLoginOtpUseCase {
    public final RemoteRepository repository;

    public GenerateLoginOtpUseCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<Status> generateLoginOtp(VguardRishtaUser user) {
        return repository.remoteDataSource.createApiService().generateLoginOtp(user);
    }
}
