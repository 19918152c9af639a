/*
 * Injects a DetailPresenter by calling its attach method, which registers the presenter with its
 * view; a null instance throws NullPointerException first.
 */
package com.zaltalio.expinquiry.module.detail;

import dagger.MembersInjector;

public final class DetailPresenterMembersInjector implements MembersInjector<DetailPresenter> {
    public static MembersInjector<DetailPresenter> create() {  
        return new DetailPresenterMembersInjector();
    }

    @Override
    public void injectMembers(DetailPresenter instance) {  
        if (instance == null) {  
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.attach();
    }
}
