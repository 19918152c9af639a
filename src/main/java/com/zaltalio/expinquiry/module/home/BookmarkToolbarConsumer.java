package com.zaltalio.expinquiry.module.home;

import android.support.v7.widget.Toolbar;

import com.zaltalio.expinquiry.R;

import io.reactivex.functions.Consumer;

/**
 * Same as ToolbarConsumer but sets the bookmarks title, so the two callbacks can behave
 * differently.
 */
final class BookmarkToolbarConsumer implements Consumer {
    private final MainActivity activity;

    private BookmarkToolbarConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Consumer create(MainActivity mainActivity) {
        return new BookmarkToolbarConsumer(mainActivity);
    }

    /**
     * This is a raw Consumer: any argument other than a Toolbar fails the cast. The title is read
     * from resources on each call.
     */
    @Override
    public void accept(Object obj) throws Exception {
        ((Toolbar) obj).setTitle(this.activity.getString(R.string.nav_bookmarks));
    }
}
