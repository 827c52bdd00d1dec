/*
 * javax.inject Provider whose get builds a new ApiServiceFactory on each call; INSTANCE is one
 * shared provider.
 */
package app.network;

import javax.inject.Provider;

public final class ApiServiceProvider implements Provider<ApiServiceFactory> {

    public static final ApiServiceProvider INSTANCE = new ApiServiceProvider();

    @Override
    public ApiServiceFactory get() {
        return new ApiServiceFactory();
    }
}
