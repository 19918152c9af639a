/*
 * Models one tracked express item as a DBFlow row keyed by expUID, which by default is the spell
 * name and number joined by a single space. Its ExpStatusData list is not a column: getData loads
 * it on first use by matching expUID and keeps it until setData or resetData replaces it.
 * ExpStatus_Table writes the scalar columns and then, through getData, saves or deletes the
 * entries along with the row. equals and hashCode use only the number, the spell name and the
 * loaded list.
 */
package com.zaltalio.expinquiry.data;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class ExpStatus extends BaseModel {
    private String              expUID;
    private String              expNumber;
    private boolean             isCheck;
    private int                 state;
    private String              expSpellName;
    private String              expTextName;
    private List<ExpStatusData> data;

    public ExpStatus(
            String expUID, String expNumber, boolean isCheck, int state,
            String expSpellName, String expTextName) {
        this.expUID = expUID;
        this.expNumber = expNumber;
        this.isCheck = isCheck;
        this.state = state;
        this.expSpellName = expSpellName;
        this.expTextName = expTextName;
    }

    /**
     * Queries only while data is null and keeps the result, newest time first, so later calls
     * return the same list even if the table changes, until resetData runs. The query filters on
     * expUID, so that field has to be set before the first call.
     */
    public List<ExpStatusData> getData() {
        if (data == null) {
            data = SQLite.select().from(ExpStatusData.class)
                           .where(ExpStatusData_Table.expUID.eq(expUID))
                           .orderBy(ExpStatusData_Table.time, false)
                           .queryList();
        }
        return data;
    }

    /**
     * Fills expUID only when it is still null and returns this so calls can be chained; a key that
     * is already set, even one that does not match the name and number, is kept.
     */
    public ExpStatus generateDbOnlyFieldIfNeeded() {
        if (expUID == null) {
            expUID = calculatePrimaryKey(expSpellName, expNumber);
        }
        return this;
    }

    /**
     * Example: spell name "sf" and number "123" give "sf 123"; hashCode builds the same string
     * before adding the list's hash.
     */
    public static String calculatePrimaryKey(String expSpellName, String expNumber) {
        return expSpellName + " " + expNumber;
    }

    @Override
    public int hashCode() {
        int result = (expSpellName + " " + expNumber).hashCode();
        return data != null ? result + data.hashCode() : result;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            if (o == this) {
                result = true;
            } else if (o instanceof ExpStatus) {
                ExpStatus e = (ExpStatus) o;
                // expUID, isCheck, state and expTextName play no part here; a null list on one
                // side and a loaded list on the other make the two objects unequal.
                result = e.expNumber.equals(expNumber) &&
                                 e.expSpellName.equals(expSpellName) &&
                                 (e.data == null ? data == null : e.data.equals(data));
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return "ExpStatus{" +
                       "expNumber='" + expNumber + '\'' +
                       ", isCheck=" + isCheck +
                       ", state=" + state +
                       ", expSpellName='" + expSpellName + '\'' +
                       ", expTextName='" + expTextName + '\'' +
                       ", data=" + data +
                       '}';
    }

    public String getExpUID() {
        return expUID;
    }

    public void setExpUID(String expUID) {
        this.expUID = expUID;
    }

    public String getExpNumber() {
        return expNumber;
    }

    public void setExpNumber(String expNumber) {
        this.expNumber = expNumber;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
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

    public void setData(List<ExpStatusData> data) {
        this.data = data;
    }

    /**
     * Drops the cached list, so the next getData reads the table again.
     */
    public void resetData() {
        this.data = null;
    }

    public ExpStatus() {
    }
}
