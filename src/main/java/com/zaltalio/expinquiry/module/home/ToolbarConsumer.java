package com.zaltalio.expinquiry.module.home;

import android.support.v7.widget.Toolbar;

import com.zaltalio.expinquiry.R;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that titles each emitted Toolbar with the home title. A non-Toolbar item
 * fails the cast.
 */
final class ToolbarConsumer implements Consumer {
    private final MainActivity activity;

    private ToolbarConsumer(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Consumer create(MainActivity mainActivity) {
        return new ToolbarConsumer(mainActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        ((Toolbar) obj).setTitle(this.activity.getString(R.string.app_name));
    }
}
