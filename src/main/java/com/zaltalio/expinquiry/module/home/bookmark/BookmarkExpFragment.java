/*
 * Shows the bookmarked entries and puts a search action in the toolbar. Just before its view is
 * created, it builds a bookmark component from the app component and from a module that holds this
 * fragment, and that component fills the presenter field.
 */
package com.zaltalio.expinquiry.module.home.bookmark;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.app.App;
import com.zaltalio.expinquiry.module.home.BaseExpFragment;
import com.zaltalio.expinquiry.module.search.SearchActivity;

/**
 * Fragment that lists bookmarked entries; its presenter field is filled by injection in
 * beforeCreateView.
 */
public class BookmarkExpFragment extends BaseExpFragment implements
        BookmarkExpContracts.BookmarkExpViewContract{

    /**
     * Package-private so that the members injector in this package can assign it.
     */
    BookmarkExpPresenter presenter;

    public static BookmarkExpFragment newInstance(){
        return new BookmarkExpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_fragment_bookmark, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the search item is handled here; every other item goes to the superclass.
        if (item.getItemId() == R.id.action_search) {
            // 搜索书签
            SearchActivity.startSearchBookmarkActivity(getContext());
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void beforeCreateView() {
        super.beforeCreateView();
        // A new component is built on every call, and each one produces its own presenter.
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
