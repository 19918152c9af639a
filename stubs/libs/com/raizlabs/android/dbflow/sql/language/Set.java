// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** UPDATE `T` SET a = ?, b = ? [WHERE ...]. */
public class Set<T> extends Clause<T> {

    private final Class<T> table;

    private final List<SQLOperator> assignments;

    Set(Class<T> table, List<SQLOperator> assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, Arrays.asList(conditions));
    }

    /** Runs the update on every row of the table. */
    public void execute() {
        new Where<>(this, Collections.<SQLOperator>emptyList()).execute();
    }

    @Override
    Class<T> getTable() {
        return table;
    }

    @Override
    void appendTo(StringBuilder sql, List<Object> args) {
        sql.append("UPDATE ").append(FlowManager.getTableName(table)).append(" SET ");
        appendAll(sql, args, assignments, ", ");
    }
}
