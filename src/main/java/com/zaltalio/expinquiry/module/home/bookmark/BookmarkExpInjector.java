package com.zaltalio.expinquiry.module.home.bookmark;

/**
 * Injects the dependencies of a {@link BookmarkExpFragment}.
 */

interface BookmarkExpInjector {
    /**
     * Assigns the fragment's presenter field; a null fragment throws.
     */
    void injectMembers(BookmarkExpFragment fragment);
}
