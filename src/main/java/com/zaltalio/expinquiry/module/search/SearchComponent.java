/*
 * Entry point that fills a SearchActivity's injected fields.
 */
package com.zaltalio.expinquiry.module.search;

public interface SearchComponent {
    void inject(SearchActivity activity);
}
