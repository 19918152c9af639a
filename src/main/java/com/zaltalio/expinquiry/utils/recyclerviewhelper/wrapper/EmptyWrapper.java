/*
 * Wraps another adapter. While that adapter reports zero items and an empty layout is set, it
 * reports one row of type ITEM_TYPE_EMPTY, inflates the placeholder for it and leaves that row
 * unbound. In every other case the count, view types, holder creation and binding go to the inner
 * adapter unchanged.
 */
package com.zaltalio.expinquiry.utils.recyclerviewhelper.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.expinquiry.utils.recyclerviewhelper.base.ViewHolder;

import java.util.List;

/**
 * Shows a single placeholder row while the inner adapter has no items, and passes everything
 * through to it otherwise.
 */
public class EmptyWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * One above LoadMoreWrapper's type, so the two wrapper types differ when one wraps the other.
     */
    public static final int ITEM_TYPE_EMPTY = Integer.MAX_VALUE - 1;

    private RecyclerView.Adapter mInnerAdapter;
    private int mEmptyLayoutId;
    private View.OnClickListener mEmptyViewOnClickListener;

    public EmptyWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean isEmpty() {
        // A layout id of 0 means no placeholder was set, so an empty inner adapter then shows zero
        // rows. Example: with a layout set and an inner count of 0, getItemCount returns 1 and
        // position 0 has type ITEM_TYPE_EMPTY.
        return mEmptyLayoutId != 0 && mInnerAdapter.getItemCount() == 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_EMPTY) {
            ViewHolder holder = ViewHolder.createViewHolder(parent.getContext(), parent, mEmptyLayoutId);
            // The listener is read when the holder is created, so setEmptyViewOnClickListener only
            // reaches placeholders created after it is called.
            holder.getConvertView().setOnClickListener(mEmptyViewOnClickListener);
            return holder;
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return ITEM_TYPE_EMPTY;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isEmpty()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isEmpty()) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        if (isEmpty()) {
            return 1;
        }
        return mInnerAdapter.getItemCount();
    }

    public void setEmptyView(int layoutId) {
        mEmptyLayoutId = layoutId;
    }

    public void setEmptyViewOnClickListener(View.OnClickListener listener) {
        mEmptyViewOnClickListener = listener;
    }
}
