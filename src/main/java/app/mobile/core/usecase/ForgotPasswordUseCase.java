package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.NbcUser;
import com.valbelix.nbcbearing.models.Status;

import io.reactivex.Observable;

/**
 * Forgot password: sends the OTP (SMS or call, by otpType) and checks the security answer.
 */
public final class ForgotPasswordUseCase {
    public final RemoteRepository repository;

    public ForgotPasswordUseCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<Status> execute(NbcUser user) {
        return repository.remoteDataSource.createApiService().forgotPassword(user);
    }

    public Observable<Status> validateSecurityQuestion(NbcUser user) {
        return repository.remoteDataSource.createApiService().validateSecurityQuestion(user);
    }
}
