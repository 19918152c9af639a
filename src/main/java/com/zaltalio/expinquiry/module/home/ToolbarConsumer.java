package com.zaltalio.expinquiry.module.home;

import android.support.v7.widget.Toolbar;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer that passes each emitted Toolbar to MainActivity.access$1100. A non-Toolbar item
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
        MainActivity.access$1100(this.activity, (Toolbar) obj);
    }
}
