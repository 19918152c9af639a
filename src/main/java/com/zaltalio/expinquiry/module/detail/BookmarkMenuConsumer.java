/*
 * Adapts a static fragment handler to an RxJava Consumer: each accepted item is cast to MenuItem
 * and passed, with the boolean fixed at creation, to DetailExpFragment.onBookmarkMenuItem.
 */
package com.zaltalio.expinquiry.module.detail;

import android.view.MenuItem;

import io.reactivex.functions.Consumer;

final class BookmarkMenuConsumer implements Consumer {
  private final boolean bookmarkState;

  private BookmarkMenuConsumer(boolean bookmarkState) {
    this.bookmarkState = bookmarkState;
  }

  public static Consumer create(boolean bookmarkState) {
    return new BookmarkMenuConsumer(bookmarkState);
  }

  @Override
  public void accept(Object item) throws Exception {
    // An item that is not a MenuItem throws ClassCastException here.
    DetailExpFragment.onBookmarkMenuItem(bookmarkState, (MenuItem) item);
  }
}
