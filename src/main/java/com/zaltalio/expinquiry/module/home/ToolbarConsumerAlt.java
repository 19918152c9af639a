package com.zaltalio.expinquiry.module.home;

import android.support.v7.widget.Toolbar;

import io.reactivex.functions.Consumer;

/**
 * Same as ToolbarConsumer but routes to MainActivity.access$1500, so the two callbacks can behave
 * differently.
 */
final class ToolbarConsumerAlt implements Consumer {
    private final MainActivity activity;

    private ToolbarConsumerAlt(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    public static Consumer create(MainActivity mainActivity) {
        return new ToolbarConsumerAlt(mainActivity);
    }

    @Override
    public void accept(Object obj) throws Exception {
        MainActivity.access$1500(this.activity, (Toolbar) obj);
    }
}
