// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Arrays;
import java.util.List;

/** DELETE FROM `T` WHERE ... */
public class Delete<T> extends Clause<T> {

    private final Class<T> table;

    private Delete(Class<T> table) {
        this.table = table;
    }

    /** Deletes the rows of the table matching all conditions (joined with AND). */
    public static <T> void table(Class<T> table, SQLOperator... conditions) {
        new Where<>(new Delete<>(table), Arrays.asList(conditions)).execute();
    }

    @Override
    Class<T> getTable() {
        return table;
    }

    @Override
    void appendTo(StringBuilder sql, List<Object> args) {
        sql.append("DELETE FROM ").append(FlowManager.getTableName(table));
    }
}
