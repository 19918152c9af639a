/*
 * Event pairing an express UID with a new remark string; its toString prints the remark, then the
 * parent's UID text on a new line.
 */
package com.zaltalio.expinquiry.data.event;

public class ExpressRemarkChangedEvent extends RxExpressEvent {

    private final String newRemark;

    public ExpressRemarkChangedEvent(Object source, String expUID, String newRemark) {
        super(source, expUID);
        this.newRemark = newRemark;
    }

    @Override
    public String getExpUID() {
        return expUID;
    }

    public String getNewRemark() {
        return newRemark;
    }

    @Override
    public String toString() {
        return "ExpressRemarkChangedEvent{" +
                "newRemark='" + newRemark + '\'' +
                "}\n" + super.toString();
    }
}
