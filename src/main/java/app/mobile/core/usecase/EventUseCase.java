/*
 * Builds the API service from ApiServiceFactory and returns its knowledge-base video list
 * Observable unchanged. No threads are chosen and no errors are handled here.
 */
package app.mobile.core.usecase;

import app.network.ApiServiceFactory;
import com.valbelix.nbcbearing.models.KnowledgeBase;

import io.reactivex.Observable;

import java.util.List;

/**
 * Knowledge-base videos.
 */
public final class EventUseCase {
    public final ApiServiceFactory apiServiceFactory;

    public EventUseCase(ApiServiceFactory apiServiceFactory) {
        this.apiServiceFactory = apiServiceFactory;
    }

    public Observable<List<KnowledgeBase>> getKnowledgeBaseVideos() {
        return apiServiceFactory.createApiService().getKnowledgeBaseVideos();
    }
}
