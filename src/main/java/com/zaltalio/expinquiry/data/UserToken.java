package com.zaltalio.expinquiry.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

/**
 * A login token of a user on one device, stored in the `UserToken` table (id is the local
 * autoincrement key) and read from the server by Gson.
 */
public class UserToken extends BaseModel {

    /**
     * This is 0 until the row is first inserted and given its key.
     */
    private int id;
    /**
     * User.getUserTokens matches this against User.id.
     */
    private int userId;
    private String device;
    private String token;
    private Date timeExpired;

    /**
     * A no-arg constructor is needed for the table adapter and Gson.
     */
    public UserToken() {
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

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Date getTimeExpired() {
        return timeExpired;
    }

    public void setTimeExpired(Date timeExpired) {
        this.timeExpired = timeExpired;
    }

    @Override
    public String toString() {
        return "UserToken{" +
                "id=" + id +
                ", userId=" + userId +
                ", device='" + device + '\'' +
                ", token='" + token + '\'' +
                ", timeExpired=" + timeExpired +
                '}';
    }
}
