/*
 * Dagger factory for RemoteRepository. On each get() it first asks the provider for an
 * ApiServiceFactory. It then calls provideRemoteRepository, which builds a new repository around
 * that factory every time.
 */
package app.mobile.core.di.module;

import javax.inject.Provider;

import app.data.RemoteRepository;
import app.network.ApiServiceFactory;
import dagger.internal.Factory;

public final class ProvideRemoteRepositoryFactory implements Factory<RemoteRepository> {
    private final ActivityModule module;
    private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

    public ProvideRemoteRepositoryFactory(ActivityModule module, Provider<ApiServiceFactory> apiServiceFactoryProvider) {
        this.module = module;
        this.apiServiceFactoryProvider = apiServiceFactoryProvider;
    }

    @Override
    public RemoteRepository get() {
        return module.provideRemoteRepository(apiServiceFactoryProvider.get());
    }
}
