/*
 * Supplies the App held by an AppModule as a Factory; get delegates to provideApp, which rejects a
 * null result through checkNotNull. DaggerAppComponent wraps it in DoubleCheck.
 */
package com.zaltalio.expinquiry.app;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class AppFactory implements Factory<App> {
    private final AppModule module;

    public AppFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public App get() {
        return provideApp();
    }

    public App provideApp() {
        return checkNotNull(module.getApp(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<App> create(AppModule module) {
        return new AppFactory(module);
    }
}
