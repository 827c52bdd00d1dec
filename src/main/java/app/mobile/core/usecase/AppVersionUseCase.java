/*
 * Reaches the API service through the repository's remoteDataSource and returns the version
 * Observable unchanged. Callers compare the version and choose threads.
 */
package app.mobile.core.usecase;

import app.data.RemoteRepository;

import io.reactivex.Observable;

/**
 * The app version the server asks for.
 */
public final class AppVersionUseCase {
    public final RemoteRepository repository;

    public AppVersionUseCase(RemoteRepository repository) {
        this.repository = repository;
    }

    public Observable<String> getVersion() {
        return repository.remoteDataSource.createApiService().getVersion();
    }
}
