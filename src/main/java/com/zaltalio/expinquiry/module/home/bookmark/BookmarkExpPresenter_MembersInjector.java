/*
 * Post-construction step for bookmark presenters: it rejects a null presenter, then has the
 * presenter register itself with its view.
 */
package com.zaltalio.expinquiry.module.home.bookmark;

import dagger.MembersInjector;

public final class BookmarkExpPresenter_MembersInjector implements MembersInjector<BookmarkExpPresenter>{

    public static MembersInjector<BookmarkExpPresenter> create(){
        return new BookmarkExpPresenter_MembersInjector();
    }

    @Override
    public void injectMembers(BookmarkExpPresenter instance){
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.linkPresenterToView();
    }
}
