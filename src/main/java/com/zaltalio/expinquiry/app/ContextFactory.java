/*
 * Supplies the Context held by an AppModule as a Factory; get delegates to provideContext, which
 * throws if the module holds null. DaggerAppComponent wraps it in DoubleCheck and feeds it to the
 * data source and repository factories.
 */
package com.zaltalio.expinquiry.app;

import android.content.Context;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class ContextFactory implements Factory<Context> {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        return checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new ContextFactory(module);
    }
}
