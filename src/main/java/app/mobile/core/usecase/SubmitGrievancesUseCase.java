/*
 * Sends a grievance to the server: each call asks the factory for an API service and hands back
 * that service's Observable of Status, adding no scheduler, retry or error handling.
 */
package app.mobile.core.usecase;

import app.network.ApiServiceFactory;
import com.valbelix.nbcbearing.models.Grievances;
import com.valbelix.nbcbearing.models.Status;

import io.reactivex.Observable;

/**
 * Submits a grievance.
 */
public final class SubmitGrievancesUseCase {
    public final ApiServiceFactory apiServiceFactory;

    public SubmitGrievancesUseCase(ApiServiceFactory apiServiceFactory) {
        this.apiServiceFactory = apiServiceFactory;
    }

    public Observable<Status> submitGrievance(Grievances grievances) {
        return apiServiceFactory.createApiService().submitGrievance(grievances);
    }
}
