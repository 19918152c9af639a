/*
 * Binds a list of items to RecyclerView rows. Subclasses supply a layout per view type and fill
 * each row. This base class creates holders through ViewHolder.createViewHolder, attaches click
 * and long-click handling once per holder, and reads items and the count straight from the list it
 * was given.
 */
package com.zaltalio.expinquiry.utils.recyclerviewhelper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zaltalio.expinquiry.utils.recyclerviewhelper.base.ViewHolder;

import java.util.List;

/**
 * Adapter over a live list: {@link #getDatas()} is the backing list itself, and whoever changes it
 * sends the notifications.
 */
public abstract class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected List<T> mDatas;

    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    /**
     * Layout inflated for rows of the given view type.
     */
    protected abstract int getItemLayoutId(int viewType);

    protected abstract void onBindView(ViewHolder holder, T item, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, getItemLayoutId(viewType));
        setItemClickListener(parent, holder, viewType);
        return holder;
    }

    /**
     * Both listeners read mOnItemClickListener when the event happens, so a listener set after
     * rows already exist still gets clicks. getAdapterPosition gives the row's current place
     * rather than its place at creation, and it can be RecyclerView.NO_POSITION while a change is
     * pending.
     */
    protected void setItemClickListener(final ViewGroup parent, final ViewHolder holder, int viewType) {
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    return mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition());
                }
                // With no listener the long click is not consumed, so the view's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes mDatas directly, so the list and getItemCount agree only as long as
        // every change to the list has been notified.
        onBindView(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
