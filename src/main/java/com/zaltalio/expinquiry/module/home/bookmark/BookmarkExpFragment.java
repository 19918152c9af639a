package com.zaltalio.expinquiry.module.home.bookmark;

import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.module.home.BaseExpFragment;

/**
 * Fragment that lists bookmarked entries; its presenter field is filled by injection in
 * beforeCreateView.
 */
public class BookmarkExpFragment extends BaseExpFragment implements
        BookmarkExpContracts.BookmarkExpViewContract{

    BookmarkExpPresenter presenter;

    public static BookmarkExpFragment newInstance(){
        return new BookmarkExpFragment();
    }

    @Override
    public void beforeCreateView() {
        // Runs after the base setup and builds a new component on every call, so each call assigns
        // a freshly constructed presenter.
        super.beforeCreateView();
        DaggerBookmarkExpComponent.builder()
                .appComponent(App.from(getContext()).getComponent())
                .fragmentModule(new BookmarkExpModule(getContext(), this))
                .build().injectMembers(this);
    }

    /**
     * Reloads the list from the first page; does nothing before the view, and so the presenter,
     * exists.
     */
    public void refresh() {
        if (homePresenter != null) {
            homePresenter.refresh();
        }
    }
}
