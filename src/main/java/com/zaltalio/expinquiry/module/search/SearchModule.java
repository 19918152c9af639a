package com.zaltalio.expinquiry.module.search;

/**
 * Holds the view handed to Dagger, supplied to the presenter.
 */
public class SearchModule {
    private SearchContract.View2 view;

    public SearchModule(SearchContract.View2 view) {
        this.view = view;
    }

    public SearchContract.View2 getView() {
        return view;
    }
}
