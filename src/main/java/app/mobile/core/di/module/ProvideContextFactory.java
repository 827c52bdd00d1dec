/*
 * Dagger factory for the Context. Each get() returns the one instance the ActivityModule was built
 * with.
 */
package app.mobile.core.di.module;

import android.content.Context;

import dagger.internal.Factory;

public final class ProvideContextFactory implements Factory<Context> {
    private final ActivityModule module;

    public ProvideContextFactory(ActivityModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.provideContext();
    }
}
