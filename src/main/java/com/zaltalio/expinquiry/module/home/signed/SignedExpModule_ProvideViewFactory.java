/*
 * Adapts SignedExpModule.getView() into a Factory for the view contract that the presenter factory
 * consumes.
 */
package com.zaltalio.expinquiry.module.home.signed;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class SignedExpModule_ProvideViewFactory
        implements Factory<SignedExpContracts.SignedExpViewContract> {
    private final SignedExpModule module;

    @Override
    public SignedExpContracts.SignedExpViewContract get() {
        return provideView();
    }

    public SignedExpModule_ProvideViewFactory(SignedExpModule module){
        assert module != null;
        this.module = module;
    }

    /**
     * Throws NullPointerException with this message if the module holds no fragment. A module
     * built with a null fragment therefore fails here, when the presenter is created, not in
     * build().
     */
    public SignedExpContracts.SignedExpViewContract provideView() {
        return checkNotNull(module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SignedExpContracts.SignedExpViewContract>
    create(SignedExpModule module){
        return new SignedExpModule_ProvideViewFactory(module);
    }
}
