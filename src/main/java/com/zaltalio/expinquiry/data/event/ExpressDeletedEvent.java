/*
 * Event that carries only a source and an express UID.
 */
package com.zaltalio.expinquiry.data.event;

public class ExpressDeletedEvent extends RxExpressEvent {

    public ExpressDeletedEvent(Object source, String expUID) {
        super(source, expUID);
    }

}
