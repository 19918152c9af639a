/*
 * Wraps another adapter and adds one footer row after its items while load-more is enabled and a
 * footer layout is set. Positions below the inner count go to the inner adapter. The footer gets
 * type ITEM_TYPE_LOAD_MORE and its own holder, and every bind of it calls OnLoadMoreListener,
 * which is how reaching the end of the list asks for the next page.
 */
package com.zaltalio.expinquiry.utils.recyclerviewhelper.wrapper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zaltalio.expinquiry.utils.recyclerviewhelper.base.ViewHolder;

import java.util.List;

/**
 * Appends a footer row after the inner adapter's items while load-more is enabled; binding the
 * footer asks the listener for the next page.
 */
public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int ITEM_TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    private RecyclerView.Adapter mInnerAdapter;
    private int mLoadMoreLayoutId;
    /**
     * Starts enabled, so the footer appears as soon as setLoadMoreView gives a non-zero layout.
     */
    private boolean mLoadMoreEnable = true;
    private OnLoadMoreListener mOnLoadMoreListener;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    private boolean hasLoadMore() {
        return mLoadMoreEnable && mLoadMoreLayoutId != 0;
    }

    private boolean isShowLoadMore(int position) {
        // Any position at or past the inner count is the footer. With 5 inner items the total is
        // 6, and position 5 is the footer.
        return hasLoadMore() && position >= mInnerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isShowLoadMore(position)) {
            return ITEM_TYPE_LOAD_MORE;
        }
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE_LOAD_MORE) {
            return ViewHolder.createViewHolder(parent.getContext(), parent, mLoadMoreLayoutId);
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isShowLoadMore(position)) {
            if (mOnLoadMoreListener != null) {
                // Runs on every bind of the footer, including rebinds of the same footer, so it
                // may be called again while a load is still running.
                mOnLoadMoreListener.onLoadMore();
            }
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (isShowLoadMore(position)) {
            // Payload binds of the footer take the full path, so they also trigger onLoadMore.
            onBindViewHolder(holder, position);
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount() + (hasLoadMore() ? 1 : 0);
    }

    public LoadMoreWrapper setLoadMoreView(int layoutId) {
        mLoadMoreLayoutId = layoutId;
        return this;
    }

    /**
     * Shows or hides the footer row and notifies its insert or removal.
     */
    public void setLoadMoreEnable(boolean enable) {
        if (mLoadMoreEnable == enable) {
            return;
        }
        boolean hadLoadMore = hasLoadMore();
        mLoadMoreEnable = enable;
        // The footer always sits right after the inner items, so its index equals the inner count.
        // hasLoadMore is checked before and after the change because, with no footer layout,
        // neither state shows a footer and nothing is notified.
        int footerPosition = mInnerAdapter.getItemCount();
        if (hadLoadMore && !hasLoadMore()) {
            notifyItemRemoved(footerPosition);
        } else if (!hadLoadMore && hasLoadMore()) {
            notifyItemInserted(footerPosition);
        }
    }

    public LoadMoreWrapper setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
        return this;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
