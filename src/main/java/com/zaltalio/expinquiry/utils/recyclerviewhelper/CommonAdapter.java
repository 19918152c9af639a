/*
 * Fixes one layout for the whole list, so subclasses only bind rows. The view type passed by
 * MultiItemTypeAdapter is ignored, and the layout id given to the constructor is always returned.
 */
package com.zaltalio.expinquiry.utils.recyclerviewhelper;

import android.content.Context;

import com.zaltalio.expinquiry.utils.recyclerviewhelper.base.ViewHolder;

import java.util.List;

/**
 * Single-layout adapter: every row is inflated from the same layout.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected int getItemLayoutId(int viewType) {
        return mLayoutId;
    }

    @Override
    protected abstract void onBindView(ViewHolder holder, T item, int position);
}
