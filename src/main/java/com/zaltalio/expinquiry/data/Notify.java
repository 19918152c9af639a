/*
 * Notify is a plain mutable record of a notification request for one user and one parcel: a
 * company code, a parcel number, and two timestamps that the constructor sets to the same instant.
 * Field exposes the userTrackTime field name as a string constant.
 */
package com.zaltalio.expinquiry.data;

import java.util.Date;

public class Notify {

    /**
     * -1 marks a record that has not yet been given an id.
     */
    private int id = -1;
    private int userId;
    private String expCompanyCode;
    private String expNumber;
    private Date userTrackTime;
    private Date createTime;


    public Notify(int userId, String expCompanyCode, String expNumber) {
        this.userId = userId;
        this.expCompanyCode = expCompanyCode;
        this.expNumber = expNumber;

        userTrackTime = new Date();
        // Both fields share one Date instance, so changing it through Date's own setters affects
        // both until a setter replaces one of them.
        createTime = userTrackTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getExpCompanyCode() {
        return expCompanyCode;
    }

    public void setExpCompanyCode(String expCompanyCode) {
        this.expCompanyCode = expCompanyCode;
    }

    public String getExpNumber() {
        return expNumber;
    }

    public void setExpNumber(String expNumber) {
        this.expNumber = expNumber;
    }

    public Date getUserTrackTime() {
        return userTrackTime;
    }

    public void setUserTrackTime(Date userTrackTime) {
        this.userTrackTime = userTrackTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    @Override
    public String toString() {
        return "NotifyBean{" +
                "id=" + id +
                ", userId=" + userId +
                ", expCompanyCode='" + expCompanyCode + '\'' +
                ", expNumber='" + expNumber + '\'' +
                ", userTrackTime=" + userTrackTime +
                ", createTime=" + createTime +
                '}';
    }

    /**
     * USER_TRACK_TIME must equal the userTrackTime field name exactly, so renaming that field
     * means changing this constant too.
     */
    public static final class Field {
        public static final String USER_TRACK_TIME = "userTrackTime";
    }
}
