package app.mobile.core.usecase;

import app.data.RemoteRepository;

/**
 * Holds the repository for the new-mobile-number check; no caller reaches an endpoint through it.
 */
public final class ValidateNewMobileUseCase {
    public final RemoteRepository repository;

    public ValidateNewMobileUseCase(RemoteRepository repository) {
        this.repository = repository;
    }
}
