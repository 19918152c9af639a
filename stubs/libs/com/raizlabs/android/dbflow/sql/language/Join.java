// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** INNER JOIN `J` ON a AND b ... */
public class Join<J, T> {

    private final From<T> from;

    private final Class<J> joinTable;

    private final List<SQLOperator> onConditions = new ArrayList<>();

    Join(From<T> from, Class<J> joinTable) {
        this.from = from;
        this.joinTable = joinTable;
    }

    /** The conditions are joined with AND. */
    public From<T> on(SQLOperator... conditions) {
        onConditions.addAll(Arrays.asList(conditions));
        return from;
    }

    void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(" INNER JOIN ").append(FlowManager.getTableName(joinTable));
        if (!onConditions.isEmpty()) {
            sql.append(" ON ");
            Clause.appendAll(sql, args, onConditions, " AND ");
        }
    }
}
