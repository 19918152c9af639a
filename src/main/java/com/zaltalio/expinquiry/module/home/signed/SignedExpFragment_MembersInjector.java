/*
 * Fills a fragment's presenter field from a presenter provider; each injection pulls a new value
 * from that provider.
 */
package com.zaltalio.expinquiry.module.home.signed;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class SignedExpFragment_MembersInjector
    implements MembersInjector<SignedExpFragment>{
    private final Provider<SignedExpPresenter> presenterProvider;

    public SignedExpFragment_MembersInjector(Provider<SignedExpPresenter> presenterProvider){
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SignedExpFragment> create(Provider<SignedExpPresenter> presenterProvider){
        return new SignedExpFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SignedExpFragment instance){
        // Rejects null before the provider is touched, so no presenter is built for a missing
        // target.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // With the component's provider, get() constructs a new presenter that has already called
        // setPresenter on this fragment before the field is assigned.
        instance.presenter = this.presenterProvider.get();
    }
}
