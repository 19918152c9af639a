/*
 * Dagger members injector for AllExpFragment: create wraps a presenter provider, and injectMembers
 * takes one presenter from it on each call and assigns it to the fragment, rejecting a null
 * fragment.
 */
package com.zaltalio.expinquiry.module.home.allexp;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills AllExpFragment.presenter from the provider.
 */
public final class AllExpFragment_MembersInjector
    implements MembersInjector<AllExpFragment>{
    private final Provider<AllExpPresenter> presenterProvider;

    public AllExpFragment_MembersInjector(Provider<AllExpPresenter> presenterProvider){
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AllExpFragment> create(Provider<AllExpPresenter> presenterProvider){
        return new AllExpFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AllExpFragment instance){
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // The field is package-private, so only code in this package can assign it.
        instance.presenter = this.presenterProvider.get();
    }
}
