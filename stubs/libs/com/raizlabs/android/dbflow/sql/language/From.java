// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SELECT ... FROM `T` [INNER JOIN ...]. Rows are always loaded as T. */
public class From<T> extends Clause<T> {

    private final Select select;

    private final Class<T> table;

    private final List<Join<?, T>> joins = new ArrayList<>();

    From(Select select, Class<T> table) {
        this.select = select;
        this.table = table;
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, Arrays.asList(conditions));
    }

    public <J> Join<J, T> innerJoin(Class<J> joinTable) {
        Join<J, T> join = new Join<>(this, joinTable);
        joins.add(join);
        return join;
    }

    @Override
    Class<T> getTable() {
        return table;
    }

    @Override
    boolean isCount() {
        return select.isCount();
    }

    @Override
    void appendTo(StringBuilder sql, List<Object> args) {
        select.appendTo(sql);
        sql.append(" FROM ").append(FlowManager.getTableName(table));
        for (Join<?, T> join : joins) {
            join.appendTo(sql, args);
        }
    }
}
