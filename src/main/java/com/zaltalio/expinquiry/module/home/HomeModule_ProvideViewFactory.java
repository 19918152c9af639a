/*
 * Dagger factory that reads HomeModule's UserContract.View on each get and fails with a
 * NullPointerException if the module holds null.
 */
package com.zaltalio.expinquiry.module.home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProvideViewFactory implements Factory<UserContract.View> {
    private final HomeModule module;

    public HomeModule_ProvideViewFactory(HomeModule homeModule) {
        assert homeModule != null;
        this.module = homeModule;
    }

    @Override
    public UserContract.View get() {
        return provideView();
    }

    public UserContract.View provideView() {
        return Preconditions.checkNotNull(
                module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * DaggerMainActivityComponent wraps this factory in DoubleCheck, so there the view is read
     * only once.
     */
    public static Factory<UserContract.View> create(HomeModule homeModule) {
        return new HomeModule_ProvideViewFactory(homeModule);
    }
}
