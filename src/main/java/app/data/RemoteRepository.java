/*
 * Wraps one ApiServiceFactory, fixed at construction, exposed through a public final field.
 */
package app.data;

import app.network.ApiServiceFactory;

public final class RemoteRepository{

    public final ApiServiceFactory remoteDataSource;

    public RemoteRepository(ApiServiceFactory remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }
}
