/*
 * Supplies the register view held by a RegisterModule; DaggerRegisterComponent caches it with
 * DoubleCheck, so each presenter it builds gets the same view.
 */
package com.zaltalio.expinquiry.module.register;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ViewProviderFactory implements Factory<RegisterContract.View> {
    private final RegisterModule module;

    public ViewProviderFactory(RegisterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RegisterContract.View get() {
        return provideView();
    }

    public RegisterContract.View provideView() {
        // A module built with a null view fails here with a NullPointerException on the first
        // request.
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RegisterContract.View> create(RegisterModule module) {
        return new ViewProviderFactory(module);
    }
}
