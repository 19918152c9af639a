/*
 * Event carrying an express UID and the latest Express object; ExpRepository.refreshExpress posts
 * one on the default RxBus for each express the remote source emits.
 */
package com.zaltalio.expinquiry.data.event;

import com.zaltalio.expinquiry.data.Express;

public class ExpressUpdateEvent extends RxExpressEvent {

    private final Express latestExpress;

    public ExpressUpdateEvent(Object source, String expUID, Express latestExpress) {
        super(source, expUID);
        this.latestExpress = latestExpress;
    }

    public Express getLatestExpress() {
        return latestExpress;
    }

    @Override
    public String toString() {
        return "ExpressUpdateEvent{" +
                "latestExpress=" + latestExpress +
                "}\n" + super.toString();
    }
}
