/*
 * Dagger factory that reads HomeModule's Context on each get and fails with a NullPointerException
 * if the module holds null.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideContextFactory implements Factory<Context> {
    private final HomeModule module;

    public HomeModule_ProvideContextFactory(HomeModule homeModule) {
        assert homeModule != null;
        this.module = homeModule;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(
                module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * DaggerMainActivityComponent wraps this factory in DoubleCheck, so there the module's Context
     * is read only once.
     */
    public static Factory<Context> create(HomeModule homeModule) {
        return new HomeModule_ProvideContextFactory(homeModule);
    }
}
