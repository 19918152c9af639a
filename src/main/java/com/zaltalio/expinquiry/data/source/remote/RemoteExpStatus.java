/*
 * Holds a remote express-tracking result, which toLocal turns into the local Express model.
 * toLocal derives a key from the company spell name and number, then reuses the Express stored
 * under that key or starts a new one. It then overwrites that Express's ExpStatus and rebuilds the
 * status entries from the DataBean list. Each DataBean converts itself to an ExpStatusData,
 * parsing its time text into a Date.
 */
package com.zaltalio.expinquiry.data.source.remote;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.zaltalio.expinquiry.data.ExpStatus;
import com.zaltalio.expinquiry.data.ExpStatusData;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.LoggedUserProvider;
import com.zaltalio.expinquiry.data.source.local.ExpressDbHelper;
import com.zaltalio.expinquiry.utils.DateUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RemoteExpStatus {

    private String expNumber;//快递单号
    private boolean isCheck;
    private int state;//快递状态
    private String expSpellName;//例如：shentong
    private String expTextName;//申通
    /**
     * Status entries; toLocal treats the first one as the latest.
     */
    private List<DataBean> data;

    public String getExpNumber() {
        return expNumber;
    }

    public void setExpNumber(String expNumber) {
        this.expNumber = expNumber;
    }

    public boolean isIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean check) {
        isCheck = check;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getExpSpellName() {
        return expSpellName;
    }

    public void setExpSpellName(String expSpellName) {
        this.expSpellName = expSpellName;
    }

    public String getExpTextName() {
        return expTextName;
    }

    public void setExpTextName(String expTextName) {
        this.expTextName = expTextName;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Needs a Context for the local lookup and for the logged-in user id.
     */
    public Express toLocal(Context context) {
        // The uid serves as the lookup key and is stamped on the ExpStatus and on every
        // ExpStatusData built below.
        String uid = ExpStatus.calculatePrimaryKey(expSpellName, expNumber);
        Express express = ExpressDbHelper.getExpress(context, uid);
        if (express == null) {//主键不存在
            express = new Express();
            if (expTextName == null) {
                express.setRemark(expSpellName);
            } else {
                // The remark is the text name plus the last four characters of the number: text
                // name X with number 1234567890 gives X7890. This path needs a number of at least
                // four characters.
                express.setRemark(expTextName + expNumber.substring(expNumber.length() - 4));//remark也是自动生成的
            }
            // Only a new Express gets the user id and an empty ExpStatus; an existing one keeps
            // what it had.
            express.setUserID(LoggedUserProvider.getLoggedUserId(context));
            express.setExpStatus(new ExpStatus());
        } else {//主键已经存在，更新物流
            // For an existing record only the update time is refreshed here; the remark and user
            // stay as stored.
            express.setLastUpdate(new Date());
        }

        if (data != null && data.size() > 0) {
            //最近的物流一定有一条
            String latestStatusTime = data.get(0).getTime();
            if (latestStatusTime != null) {
                try {
                    // On a parse failure the error is logged and latestStatusTime keeps its
                    // previous value.
                    express.setLatestStatusTime(DateUtils.parse(latestStatusTime));
                } catch (ParseException e) {
                    Logger.e(e, "转换日期出错");
                }
            }
        }

        // For an existing record this is the stored ExpStatus, so its fields are overwritten in
        // place.
        ExpStatus expStatus = express.getExpStatus();
        expStatus.setExpUID(uid);
        expStatus.setExpNumber(expNumber);
        expStatus.setExpSpellName(expSpellName);
        expStatus.setExpTextName(expTextName);
        expStatus.setCheck(isCheck);
        expStatus.setState(state);
        // The entry list is rebuilt from scratch, so old entries are replaced rather than merged;
        // null data yields an empty list.
        List<ExpStatusData> expStatusDataList = new ArrayList<>();
        if (data != null) {
            for (DataBean bean : data) {
                ExpStatusData expStatusData = bean.toLocal();
                expStatusData.setExpUID(uid);
                expStatusDataList.add(expStatusData);
            }
        }
        expStatus.setData(expStatusDataList);
        express.setExpStatus(expStatus);
        return express;
    }

    @Override
    public String toString() {
        return "RemoteExpStatus{" +
                "expNumber='" + expNumber + '\'' +
                ", isCheck=" + isCheck +
                ", state=" + state +
                ", expSpellName='" + expSpellName + '\'' +
                ", expTextName=" + expTextName +
                ", data=" + data +
                '}';
    }

    public static class DataBean {

        private String time;
        private String context;

        public DataBean(String time, String context) {
            this.time = time;
            this.context = context;
        }

        public DataBean() {

        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }

        /**
         * The context text is always copied. The time stays unset when the text is null, is five
         * characters or shorter, or fails to parse.
         */
        public ExpStatusData toLocal() {
            ExpStatusData expStatusData = new ExpStatusData();
            expStatusData.setContext(context);
            if (time != null && time.length() > 5) {
                try {
                    expStatusData.setTime(DateUtils.parse(time));
                } catch (ParseException e) {
                    Logger.e(e, "解析日期格式出错");
                }
            }
            return expStatusData;
        }

        @Override
        public String toString() {
            return "DataBean{" +
                    "time='" + time + '\'' +
                    ", context='" + context + '\'' +
                    '}';
        }
    }
}
