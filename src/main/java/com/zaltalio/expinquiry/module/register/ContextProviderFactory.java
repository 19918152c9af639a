/*
 * Supplies the Android Context held by a RegisterModule as a provider; DaggerRegisterComponent
 * wraps it in DoubleCheck, so the context is read once and then reused.
 */
package com.zaltalio.expinquiry.module.register;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProviderFactory implements Factory<Context> {
    private final RegisterModule module;

    public ContextProviderFactory(RegisterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    public Context provideContext() {
        // A module built with a null context fails here with a NullPointerException on the first
        // request.
        return Preconditions.checkNotNull(
                module.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(RegisterModule module) {
        return new ContextProviderFactory(module);
    }
}
