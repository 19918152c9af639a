/*
 * Supplies the Context held by a DetailModule: get delegates to provideContext, which reads the
 * module on each call and throws NullPointerException when it returns null. The assertion catches
 * a null module only when assertions are enabled.
 */
package com.zaltalio.expinquiry.module.detail;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DetailModuleContextFactory implements Factory<Context> {
    private final DetailModule module;

    @Override
    public Context get() {
        return provideContext();
    }

    public DetailModuleContextFactory(DetailModule module) {
        assert module != null;
        this.module = module;
    }

    public Context provideContext() {
        return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(DetailModule module) {
        return new DetailModuleContextFactory(module);
    }
}
