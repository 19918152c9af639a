/*
 * Completes a newly built presenter by calling linkPresenterToView, which passes it to its view
 * through setPresenter; a null instance throws NullPointerException instead.
 */
package com.zaltalio.expinquiry.module.home.signed;

import dagger.MembersInjector;

public final class SignedExpPresenter_MembersInjector implements MembersInjector<SignedExpPresenter>{

    public static MembersInjector<SignedExpPresenter> create(){
        return new SignedExpPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(SignedExpPresenter instance){
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.linkPresenterToView();
    }
}
