package app.mobile.core.usecase;

import app.data.RemoteRepository;

/**
 * Holds the repository; nothing calls it (the API has no notification endpoint).
 */
public final class GetNotificationUseCase {
    public final RemoteRepository repository;

    public GetNotificationUseCase(RemoteRepository repository) {
        this.repository = repository;
    }
}
