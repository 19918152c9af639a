/*
 * Models one timed text entry that belongs to an ExpStatus row through the shared expUID string,
 * with an int id as its own key. Equality and hashing use only time and context, each compared
 * null-safely, so id and expUID play no part.
 */
package com.zaltalio.expinquiry.data;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class ExpStatusData extends BaseModel {

    /**
     * Stays 0 until the adapter writes the auto-increment value back after an insert;
     * ExpStatusData_Table treats an id of 0 as a row that was never stored.
     */
    private int id;

    private String          expUID;
    private Date            time;
    private String          context;


    @Override
    public int hashCode() {
        int result = time == null ? 0 : time.hashCode();
        return result + (context != null ? context.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            if (o == this) {
                result = true;
            } else if (o instanceof ExpStatusData) {
                ExpStatusData e = (ExpStatusData) o;
                // Two entries with the same time and text are equal even when they belong to
                // different statuses or different rows.
                result = (e.time == null ? time == null : e.time.equals(time)) &&
                                 (e.context == null ? context == null : e.context.equals(context));
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "ExpStatusData{" +
                       "expUID='" + expUID + '\'' +
                       ", time='" + time + '\'' +
                       ", context='" + context + '\'' +
                       '}';
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getExpUID() {
        return expUID;
    }

    public void setExpUID(String expUID) {
        this.expUID = expUID;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public ExpStatusData() {
    }

    /**
     * Leaves id at 0, so the row is given a new id when it is inserted.
     */
    public ExpStatusData(String expUID, Date time, String context) {
        this.expUID = expUID;
        this.time = time;
        this.context = context;
    }
}
