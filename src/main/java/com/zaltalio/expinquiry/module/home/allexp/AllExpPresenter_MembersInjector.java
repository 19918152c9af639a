/*
 * Members injector with no fields to set: injectMembers rejects a null instance and otherwise
 * calls linkPresenterToView, so injection is the step that gives the view its presenter.
 */
package com.zaltalio.expinquiry.module.home.allexp;

import dagger.MembersInjector;

public final class AllExpPresenter_MembersInjector implements MembersInjector<AllExpPresenter>{

    public static MembersInjector<AllExpPresenter> create(){
        return new AllExpPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(AllExpPresenter instance){
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.linkPresenterToView();
    }
}
