package app.mobile.core.di.module;

import android.content.Context;

import app.data.RemoteRepository;
import app.network.ApiServiceFactory;

/**
 * Holds the application Context and makes the repository for the component.
 */
public final class ActivityModule {
    private final Context context;

    public ActivityModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    public RemoteRepository provideRemoteRepository(ApiServiceFactory apiServiceFactory) {
        return new RemoteRepository(apiServiceFactory);
    }
}
