/*
 * Extends SearchAdapter's express rows with a pencil icon beside the remark and an optional click
 * listener on that remark. When a partial update brings a non-empty payload list, its first item
 * is taken as the new remark text. Only that TextView is set, instead of rebinding the whole row.
 */
package com.zaltalio.expinquiry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.base.ViewHolder;

import java.util.List;

public class ExpressAdapter extends SearchAdapter {

    public interface OnRemarkClickListener {
        void onRemarkClick(View v, RecyclerView.ViewHolder holder, int position);
    }

    private OnRemarkClickListener mOnRemarkClickListener;

    public ExpressAdapter(Context context, List<Express> datas) {
        super(context, datas);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
        // Example: notifyItemChanged(pos, "new note") arrives here with payloads holding that
        // string, so only tv_exp_remark is changed.
        if (payloads != null && payloads.size() > 0) {
            holder.setText(R.id.tv_exp_remark, payloads.get(0).toString());
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    protected void onBindView(ViewHolder holder, Express data, int position) {
        super.onBindView(holder, data, position);
        Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_pencil_primary_24dp);
        // setCompoundDrawables draws nothing without bounds, so they are set first; the width used
        // is the drawable's minimum width.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getIntrinsicHeight());
        TextView tv = holder.getView(R.id.tv_exp_remark);
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected void setItemClickListener(ViewGroup parent, ViewHolder holder, int viewType) {
        super.setItemClickListener(parent, holder, viewType);
        View view = holder.getView(R.id.tv_exp_remark);
        // The listener is read here and not at click time, so a listener set later does not reach
        // holders already set up.
        if (mOnRemarkClickListener != null) {
            view.setClickable(true);
            // getAdapterPosition is read at click time, so the position stays correct after rows
            // move; it can be NO_POSITION while a removal is pending.
            view.setOnClickListener(v -> mOnRemarkClickListener.onRemarkClick(v, holder, holder.getAdapterPosition()));
        } else {
            view.setClickable(false);
        }
    }

    public void setOnRemarkClickListener(OnRemarkClickListener onRemarkClickListener) {
        mOnRemarkClickListener = onRemarkClickListener;
    }
}
