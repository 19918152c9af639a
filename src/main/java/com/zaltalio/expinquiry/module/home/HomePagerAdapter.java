/*
 * ViewPager adapter that serves a fixed fragment array, pairing the fragment and the title at the
 * same index.
 */
package com.zaltalio.expinquiry.module.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class HomePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private CharSequence[] titles;
    private Fragment[] fragments;

    public HomePagerAdapter(FragmentManager fragmentManager, CharSequence[] titles, Fragment[] fragments) {
        super(fragmentManager);
        this.titles = titles;
        this.fragments = fragments;
        // Checked after the fields are set: mismatched lengths throw IllegalStateException, and a
        // null array throws NullPointerException here.
        if (this.fragments.length != this.titles.length) {
            throw new IllegalStateException("Fragment数量与标题数量不一致！");
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Positions outside 0 to getCount()-1 throw ArrayIndexOutOfBoundsException.
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
