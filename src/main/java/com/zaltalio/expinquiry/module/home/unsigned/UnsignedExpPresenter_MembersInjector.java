/*
 * Finishes construction of an unsigned presenter by calling linkPresenterToView, which hands it to
 * its view; null throws NullPointerException.
 */
package com.zaltalio.expinquiry.module.home.unsigned;

import dagger.MembersInjector;

public final class UnsignedExpPresenter_MembersInjector implements MembersInjector<UnsignedExpPresenter>{

    public static MembersInjector<UnsignedExpPresenter> create(){
        return new UnsignedExpPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(UnsignedExpPresenter instance){
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.linkPresenterToView();
    }
}
