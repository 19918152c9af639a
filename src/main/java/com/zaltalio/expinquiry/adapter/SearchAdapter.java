/*
 * Binds each Express to a summary row: remark, tracking number, company logo, latest event text
 * and time, and a status label with a colored dot. The logo address is built from the status's
 * spell name, and a placeholder icon is used when that name is null. A row counts as updated only
 * when both a formatted latest time and a first event text exist. Otherwise it shows a no-update
 * label with a red dot.
 */
package com.zaltalio.expinquiry.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.data.ExpStatus;
import com.zaltalio.expinquiry.data.ExpStatusData;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.utils.DateUtils;
import com.zaltalio.expinquiry.utils.ImageLoader;
import com.zaltalio.expinquiry.utils.OptionalValue;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.CommonAdapter;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.base.ViewHolder;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class SearchAdapter extends CommonAdapter<Express> {

    public SearchAdapter(Context context, List<Express> datas) {
        super(context, R.layout.item_express, datas);
    }

    @Override
    protected void onBindView(ViewHolder holder, Express bean, int position) {
        holder.setText(R.id.tv_exp_remark, bean.getRemark());

        // getExpStatus is dereferenced without a check, so every Express bound here needs a
        // status.
        ExpStatus status = bean.getExpStatus();
        holder.setText(R.id.tv_exp_number, status.getExpNumber());
        OptionalValue.ofNullable(status.getExpSpellName())
                .map(n -> String.format("https://cdn.kuaidi100.com/images/all/56/%s.png", n))
                .ifPresentOrElse(
                        url -> ImageLoader.loadImage(url, holder.getView(R.id.iv_exp)),
                        () -> holder.setImageResource(R.id.iv_exp, R.drawable.ic_image_24dp));

        List<ExpStatusData> dataList = status.getData();
        String formatTimes = null;
        // The time comes from the Express itself, while the text comes from the status data, so
        // each can be missing on its own.
        Date latestTime = bean.getLatestStatusTime();
        String latestStatus = null;
        if (latestTime != null) {
            try {
                formatTimes = DateUtils.format(latestTime);
            } catch (ParseException e) {
                Logger.e(e, "转换日期出错");
            }
        }
        if (dataList != null && dataList.size() > 0) {
            // Element 0 is treated as the latest event.
            latestStatus = dataList.get(0).getContext();
        }
        TextView tv = holder.getView(R.id.tv_latest_indicator);
        Drawable drawable;
        // If formatting threw, formatTimes stays null, so the row falls back to the no-update
        // label even when events exist.
        if (formatTimes == null || latestStatus == null) {
            holder.setText(R.id.tv_latest_indicator, mContext.getString(R.string.exp_no_update));
            drawable = mContext.getResources().getDrawable(R.drawable.ic_dot_red_24dp);
        } else {
            holder.setText(R.id.tv_latest_indicator, status.isCheck() ? mContext.getString(R.string.exp_checked) :
                    mContext.getString(R.string.exp_uncheck));
            drawable = mContext.getResources().getDrawable(status.isCheck() ? R.drawable.ic_dot_green_24dp : R.drawable.ic_dot_yellow_24dp);
        }

        /*
            0 - 左
            1 - 上
            2 - 右
            3 - 下*/
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
        // An empty string rather than nothing is set so that a recycled row does not keep an
        // earlier time.
        holder.setText(R.id.tv_last_time, formatTimes == null ? "" : formatTimes);
        holder.setText(R.id.tv_latest_status, latestStatus == null ? mContext.getString(R.string.exp_no_update) : latestStatus);
    }
}
