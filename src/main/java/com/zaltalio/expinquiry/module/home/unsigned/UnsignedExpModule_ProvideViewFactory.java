/*
 * Turns UnsignedExpModule.getView() into a Factory for the view contract that the presenter
 * factory needs.
 */
package com.zaltalio.expinquiry.module.home.unsigned;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class UnsignedExpModule_ProvideViewFactory
        implements Factory<UnsignedExpContracts.UnsignedExpViewContract> {
    private final UnsignedExpModule module;

    @Override
    public UnsignedExpContracts.UnsignedExpViewContract get() {
        return provideView();
    }

    public UnsignedExpModule_ProvideViewFactory(UnsignedExpModule module){
        assert module != null;
        this.module = module;
    }

    /**
     * A module holding a null fragment passes build() but fails here with NullPointerException and
     * this message once a presenter is requested.
     */
    public UnsignedExpContracts.UnsignedExpViewContract provideView() {
        return checkNotNull(module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UnsignedExpContracts.UnsignedExpViewContract>
    create(UnsignedExpModule module){
        return new UnsignedExpModule_ProvideViewFactory(module);
    }
}
