/*
 * Express holds one tracked parcel entry for persistence through DBFlow's BaseModel: an
 * auto-increment id, the owning user id, a remark, bookmark and push flags, two timestamps and a
 * linked ExpStatus. Every constructor stamps lastUpdate with the current time. The status-taking
 * constructor also copies the time of the status's first trace into latestStatusTime. isUpToDate
 * then measures freshness against lastUpdate, and Express_Table reads and writes every field when
 * the entry is stored.
 */
package com.zaltalio.expinquiry.data;

import com.raizlabs.android.dbflow.structure.BaseModel;
import com.zaltalio.expinquiry.utils.OptionalValue;

import java.util.Date;

public class Express extends BaseModel {

    /**
     * Primary key. It stays 0 until Express_Table.updateAutoIncrement writes back the
     * database-assigned value after an insert.
     */
    private int id;

    private int userID;
    private String remark;
    private boolean isBookmark;
    private boolean isPush;
    private Date latestStatusTime;
    private Date lastUpdate;
    /**
     * Persisted only as its expUID column; Express_Table reloads the full ExpStatus by that key
     * when reading a row.
     */
    private ExpStatus expStatus;


    /**
     * userID is left at 0, and expStatus and latestStatusTime are left null here.
     */
    public Express(int id, String remark, boolean isBookmark, boolean isPush) {
        this.id = id;
        this.remark = remark;
        this.isBookmark = isBookmark;
        this.isPush = isPush;
        lastUpdate = new Date();
    }

    /**
     * id stays 0, so an insert lets the database assign it. latestStatusTime stays null when the
     * status, its trace list or the first trace's time is missing.
     */
    public Express(String remark, boolean isBookmark, boolean isPush, ExpStatus expStatus) {
        this.remark = remark;
        this.isBookmark = isBookmark;
        this.isPush = isPush;
        this.expStatus = expStatus;
        lastUpdate = new Date();

        // The first status entry carries the latest status time
        OptionalValue.ofNullable(expStatus)
                .map(ExpStatus::getData)
                .filter(traces -> traces.size() > 0)
                .map(traces -> traces.get(0).getTime())
                .filter(t -> t != null)
                .ifPresent(this::setLatestStatusTime);
    }

    /**
     * Express_Table.newInstance uses this constructor before loadFromCursor, which then replaces
     * the lastUpdate set here with the stored value.
     */
    public Express() {
        lastUpdate = new Date();
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isBookmark() {
        return isBookmark;
    }

    public void setBookmark(boolean bookmark) {
        isBookmark = bookmark;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public ExpStatus getExpStatus() {
        return expStatus;
    }

    public void setExpStatus(ExpStatus expStatus) {
        this.expStatus = expStatus;
    }

    public Date getLatestStatusTime() {
        return latestStatusTime;
    }

    public void setLatestStatusTime(Date latestStatusTime) {
        this.latestStatusTime = latestStatusTime;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    /**
     * The window is 5 * 60 * 1000 = 300000 ms. An update made 4 minutes ago gives a gap of 240000
     * and returns true, while exactly 5 minutes gives false. A lastUpdate in the future gives a
     * negative gap and also counts as up to date. This method needs a non-null lastUpdate.
     */
    public boolean isUpToDate() {
        long gapMillis = System.currentTimeMillis() - lastUpdate.getTime();
        return gapMillis < 5 * 60 * 1000;
    }

    @Override
    public String toString() {
        return "Express{" +
                "id=" + id +
                ", userID=" + userID +
                ", remark='" + remark + '\'' +
                ", isBookmark=" + isBookmark +
                ", isPush=" + isPush +
                ", latestStatusTime=" + latestStatusTime +
                ", lastUpdate=" + lastUpdate +
                ", expStatus=" + expStatus +
                '}';
    }
}
