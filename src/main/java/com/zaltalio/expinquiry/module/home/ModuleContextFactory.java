/*
 * Dagger factory that supplies the Context held by any BaseViewModule subclass, reading it again
 * on each get.
 */
package com.zaltalio.expinquiry.module.home;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleContextFactory implements Factory<Context> {

    private final BaseViewModule holder;

    public ModuleContextFactory(BaseViewModule baseViewModule) {
        assert baseViewModule != null;
        this.holder = baseViewModule;
    }

    @Override
    public Context get() {
        return provideContext();
    }

    /**
     * Throws a NullPointerException with the message when the module's Context is null, instead of
     * returning null.
     */
    public Context provideContext() {
        return Preconditions.checkNotNull(
                holder.getContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(BaseViewModule baseViewModule) {
        return new ModuleContextFactory(baseViewModule);
    }
}
