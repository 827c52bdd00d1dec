/*
 * Despite the class name, the only call fetches the list of security questions from the API
 * service through the repository's remoteDataSource.
 */
package app.mobile.core.usecase;

import app.data.RemoteRepository;
import com.valbelix.nbcbearing.models.SecurityQuestion;

import io.reactivex.Observable;

import java.util.List;

/**
 * The security questions.
 */
public final class LogoutUseCase {
    public final RemoteRepository repository;

    public LogoutUseCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<List<SecurityQuestion>> getSecurityQuestions() {
        return repository.remoteDataSource.createApiService().getSecurityQuestions();
    }
}
