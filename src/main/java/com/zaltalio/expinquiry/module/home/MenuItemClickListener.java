/*
 * Popup-menu click listener that forwards each clicked item, with the row position captured at
 * creation, to the fragment's handleMenuItemClick.
 */
package com.zaltalio.expinquiry.module.home;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    private final BaseExpFragment fragment;
    private final int position;

    private MenuItemClickListener(BaseExpFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    public static PopupMenu.OnMenuItemClickListener create(BaseExpFragment fragment, int position){
        return new MenuItemClickListener(fragment, position);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The fragment's boolean is returned unchanged; PopupMenu takes true to mean the click was
        // handled.
        return fragment.handleMenuItemClick(position, item);
    }
}
