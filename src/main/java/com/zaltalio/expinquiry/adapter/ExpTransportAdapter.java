/*
 * Binds tracking events (ExpStatusData) to timeline rows, showing each event's date, its time and
 * an icon chosen by position. A date that matches today, yesterday or the day before is replaced
 * by a localized word. Those three reference strings are computed once in the constructor, so they
 * stay fixed for the adapter's lifetime. When the shipment is marked signed, the first row shows a
 * check icon.
 */
package com.zaltalio.expinquiry.adapter;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.R;
import com.zaltalio.expinquiry.data.ExpStatusData;
import com.zaltalio.expinquiry.utils.DateUtils;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.CommonAdapter;
import com.zaltalio.expinquiry.utils.recyclerviewhelper.base.ViewHolder;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ExpTransportAdapter extends CommonAdapter<ExpStatusData> {
    private String todayDate;
    private String yesterdayDate;
    private String theDayBeforeYesterday;
    private boolean isSigned;

    public ExpTransportAdapter(Context context, boolean isSigned, List<ExpStatusData> datas) {
        super(context, R.layout.item_express_transport, datas);
        this.isSigned = isSigned;
        try {
            Calendar calendar = Calendar.getInstance();
            todayDate = DateUtils.formatDate(calendar.getTime());
            // Calendar.add on DAY_OF_YEAR rolls over month and year boundaries; for example, 1
            // March steps back to 28 or 29 February.
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            yesterdayDate = DateUtils.formatDate(calendar.getTime());
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            theDayBeforeYesterday = DateUtils.formatDate(calendar.getTime());
        } catch (ParseException e) {
            // relative day labels are simply not used if formatting fails
        }
    }

    @Override
    protected void onBindView(ViewHolder holder, ExpStatusData bean, int position) {
        int showLoc = R.drawable.ic_place_light_blue_24dp;
        Date d = bean.getTime();
        // An event with no time is shown as if it happened now, so it gets the today label.
        if (d == null) {
            d = new Date();
        }
        try {
            String dateString = DateUtils.formatDate(d);
            String timeString = DateUtils.formatTime(d);
            if (dateString.equals(todayDate)) {
                dateString = mContext.getString(R.string.today);
            } else if (dateString.equals(yesterdayDate)) {
                dateString = mContext.getString(R.string.yesterday);
            } else if (dateString.equals(theDayBeforeYesterday)) {
                dateString = mContext.getString(R.string.the_day_before_yesterday);
            }
            holder.setText(R.id.tv_date, dateString);
            holder.setText(R.id.tv_time, timeString);
        } catch (ParseException e) {
            Logger.e(e, "解析日期出错");
        }

        // A single event always gets the place icon, even when signed. With more events, the first
        // row gets the place icon or the check icon and every later row gets the navigation icon.
        if (getDatas().size() == 1) {
            holder.setImageResource(R.id.iv_location, R.drawable.ic_place_light_blue_24dp);
        } else if (position == 0) {
            if (isSigned) {
                showLoc = R.drawable.ic_check_circle_light_blue_24dp;
            }
            holder.setImageResource(R.id.iv_location, showLoc);
        } else {
            holder.setImageResource(R.id.iv_location, R.drawable.ic_navigation_light_blue_24dp);
        }
        holder.setText(R.id.tv_status, bean.getContext());
    }

    /**
     * Only updates the flag; rows already bound keep their icon until they are bound again.
     */
    public void setSignedStatus(boolean data) {
        if (isSigned != data) {
            isSigned = data;
        }
    }
}
