/*
 * Dagger factory for the view contract: each get asks the module for its fragment through
 * provideView. Creating the factory needs a module; a null module is caught only by the assertion.
 */
package com.zaltalio.expinquiry.module.home.allexp;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class AllExpModule_ProvideViewFactory
        implements Factory<AllExpContracts.AllExpViewContract> {
    private final AllExpModule module;

    @Override
    public AllExpContracts.AllExpViewContract get() {
        return provideView();
    }

    public AllExpModule_ProvideViewFactory(AllExpModule module){
        assert module != null;
        this.module = module;
    }

    public AllExpContracts.AllExpViewContract provideView() {
        // checkNotNull throws NullPointerException with this message when the module holds a null
        // fragment.
        return checkNotNull(module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AllExpContracts.AllExpViewContract>
    create(AllExpModule module){
        return new AllExpModule_ProvideViewFactory(module);
    }
}
