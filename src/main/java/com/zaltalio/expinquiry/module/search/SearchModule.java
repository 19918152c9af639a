/*
 * Holds the view given to the search presenter; getView returns it unchanged.
 */
package com.zaltalio.expinquiry.module.search;

public class SearchModule {
    private SearchContract.View view;

    public SearchModule(SearchContract.View view) {
        this.view = view;
    }

    public SearchContract.View getView() {
        return view;
    }
}
