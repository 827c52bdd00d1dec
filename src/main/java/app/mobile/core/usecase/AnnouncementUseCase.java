/*
 * Builds the API service straight from ApiServiceFactory, without a repository, and returns its
 * announcements Observable unchanged. No threads are chosen here; callers apply schedulers
 * themselves.
 */
package app.mobile.core.usecase;

import app.network.ApiServiceFactory;
import com.valbelix.nbcbearing.models.Announcements;

import io.reactivex.Observable;

import java.util.List;

/**
 * Announcements.
 */
public final class AnnouncementUseCase {
    public final ApiServiceFactory apiServiceFactory;

    public AnnouncementUseCase(ApiServiceFactory apiServiceFactory) {
        this.apiServiceFactory = apiServiceFactory;
    }

    public Observable<List<Announcements>> getAnnouncements() {
        return apiServiceFactory.createApiService().getAnnouncements();
    }
}
