/*
 * Supplies the view held by an AppUpdateModule to the presenter factory, reading it from the
 * module on each call.
 */
package com.zaltalio.expinquiry.module.appupdate;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides View from AppUpdateModule and rejects a null view at get() time.
 */
@SuppressWarnings("all")
public final class ViewFactory implements Factory<AppUpdateContract.View> {
    private final AppUpdateModule module;

    public ViewFactory(AppUpdateModule module) {
        // This assert checks only when Java assertions are enabled, so a null module otherwise
        // fails on the first get.
        assert module != null;
        this.module = module;
    }

    @Override
    public AppUpdateContract.View get() {
        return provideView();
    }

    public AppUpdateContract.View provideView() {
        // getView is read on each call, so a null view is caught when the presenter is built and
        // not when this factory is created.
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AppUpdateContract.View> create(AppUpdateModule module) {
        return new ViewFactory(module);
    }
}
