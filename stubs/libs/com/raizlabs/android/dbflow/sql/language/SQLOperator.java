// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** A piece of a WHERE/ON/SET clause. Values are written as ? and added to args in order. */
public interface SQLOperator {

    void appendConditionTo(StringBuilder sql, List<Object> args);
}
