/*
 * Holds the view and context the activity passes in: its fragment and itself. ViewFactory and
 * ContextFactory read them and reject nulls when the presenter is built.
 */
package com.zaltalio.expinquiry.module.inquiry;

import android.content.Context;

import com.zaltalio.expinquiry.module.inquiry.InquiryContract.InquiryView;

/**
 * inquiry模块的Dagger2 Module，为Presenter提供View和Context
 */
public class InquiryModule {

    private InquiryView view;

    private Context mContext;

    /**
     * @param view 需要用于实例化Presenter的View
     */
    public InquiryModule(InquiryView view, Context context) {
        this.view = view;
        mContext = context;
    }

    /**
     * 为Presenter的实例化提供View
     *
     * @return 返回View
     */
    public InquiryView getView() {
        return view;
    }

    public Context getContext() {
        return mContext;
    }
}
