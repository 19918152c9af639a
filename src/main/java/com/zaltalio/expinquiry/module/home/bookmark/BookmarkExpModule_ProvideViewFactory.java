/*
 * Supplies the bookmark view by reading it from the module on every get.
 */
package com.zaltalio.expinquiry.module.home.bookmark;

import dagger.internal.Factory;

import static dagger.internal.Preconditions.checkNotNull;

public final class BookmarkExpModule_ProvideViewFactory
        implements Factory<BookmarkExpContracts.BookmarkExpViewContract> {
    private final BookmarkExpModule module;

    @Override
    public BookmarkExpContracts.BookmarkExpViewContract get() {
        return provideView();
    }

    public BookmarkExpModule_ProvideViewFactory(BookmarkExpModule module){
        assert module != null;
        this.module = module;
    }

    /**
     * Throws NullPointerException with this message when the module returns null, for example a
     * module that was built with a null fragment.
     */
    public BookmarkExpContracts.BookmarkExpViewContract provideView() {
        return checkNotNull(module.getView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Static entry point the component uses while wiring.
     */
    public static Factory<BookmarkExpContracts.BookmarkExpViewContract>
    create(BookmarkExpModule module){
        return new BookmarkExpModule_ProvideViewFactory(module);
    }
}
