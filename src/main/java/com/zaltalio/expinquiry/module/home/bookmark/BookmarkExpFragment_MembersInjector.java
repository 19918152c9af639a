/*
 * Assigns the fragment's presenter field from the provider given at construction, asking that
 * provider again on every injectMembers call.
 */
package com.zaltalio.expinquiry.module.home.bookmark;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Fills BookmarkExpFragment.presenter from the provider.
 */
public final class BookmarkExpFragment_MembersInjector
    implements MembersInjector<BookmarkExpFragment>{
    private final Provider<BookmarkExpPresenter> presenterProvider;

    public BookmarkExpFragment_MembersInjector(Provider<BookmarkExpPresenter> presenterProvider){
        // This is checked only when assertions are enabled; otherwise a null provider fails later,
        // inside injectMembers.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<BookmarkExpFragment> create(Provider<BookmarkExpPresenter> presenterProvider){
        return new BookmarkExpFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(BookmarkExpFragment instance){
        // A null fragment fails here before the provider is touched.
        if (instance == null)
            throw new NullPointerException("Cannot inject members into a null reference");
        instance.presenter = this.presenterProvider.get();
    }
}
