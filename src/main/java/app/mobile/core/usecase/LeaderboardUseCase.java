/*
 * Builds the API service from ApiServiceFactory and asks for the leaderboard of the given garage
 * segment. The segment is passed on unchecked, so a null or empty value goes to the service as it
 * is.
 */
package app.mobile.core.usecase;

import app.network.ApiServiceFactory;
import com.valbelix.nbcbearing.models.LeaderBoardDetail;

import io.reactivex.Observable;

import java.util.List;

/**
 * The leaderboard of a garage segment.
 */
public final class LeaderboardUseCase {
    public final ApiServiceFactory apiServiceFactory;

    public LeaderboardUseCase(ApiServiceFactory apiServiceFactory) {
        this.apiServiceFactory = apiServiceFactory;
    }

    public Observable<List<LeaderBoardDetail>> getLeaderboard(String garageSegment) {
        return apiServiceFactory.createApiService().getLeaderboard(garageSegment);
    }
}
