/*
 * Bookmark screen module: it passes the context to its base and returns the fragment it was built
 * with as the view.
 */
package com.zaltalio.expinquiry.module.home.bookmark;

import android.content.Context;

import com.zaltalio.expinquiry.module.home.BaseViewModule;

class BookmarkExpModule extends BaseViewModule{

    private BookmarkExpFragment fragment;

    BookmarkExpModule(Context context, BookmarkExpFragment fragment){
        super(context);
        this.fragment = fragment;
    }

    BookmarkExpContracts.BookmarkExpViewContract getView() {
        return fragment;
    }
}
