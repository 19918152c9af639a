/*
 * Supplies the DetailContract.View held by a DetailModule: get delegates to provideView, which
 * reads the module on each call and throws NullPointerException on null. A null module is caught
 * by the assertion only when assertions are enabled.
 */
package com.zaltalio.expinquiry.module.detail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailModuleViewFactory implements Factory<DetailContract.View> {
    private final DetailModule module;

    @Override
    public DetailContract.View get() {
        return provideView();
    }

    public DetailModuleViewFactory(DetailModule module) {
        assert module != null;
        this.module = module;
    }

    public DetailContract.View provideView() {
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DetailContract.View> create(DetailModule module) {
        return new DetailModuleViewFactory(module);
    }
}
