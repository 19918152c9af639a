/*
 * Sets an unsigned fragment's presenter field from a provider; each injectMembers call takes a new
 * presenter from it.
 */
package com.zaltalio.expinquiry.module.home.unsigned;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UnsignedExpFragment_MembersInjector
    implements MembersInjector<UnsignedExpFragment>{
    private final Provider<UnsignedExpPresenter> presenterProvider;

    public UnsignedExpFragment_MembersInjector(Provider<UnsignedExpPresenter> presenterProvider){
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UnsignedExpFragment> create(Provider<UnsignedExpPresenter> presenterProvider){
        return new UnsignedExpFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UnsignedExpFragment instance){
        // A null target throws NullPointerException before the provider is queried, so no
        // presenter is created for it.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        // By the time this assignment runs, the new presenter has already passed itself to this
        // fragment through setPresenter.
        instance.presenter = this.presenterProvider.get();
    }
}
