// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.Operator;

/** A column of a table; builds the comparison operators. */
public class Property<T> implements IProperty, IConditional {

    private final Class<?> table;

    private final String columnName;

    private final boolean withTable;

    public Property(Class<?> table, String columnName) {
        this(table, columnName, false);
    }

    private Property(Class<?> table, String columnName, boolean withTable) {
        this.table = table;
        this.columnName = columnName;
        this.withTable = withTable;
    }

    /** The same column written as `Table`.`column`. */
    public Property<T> withTable() {
        return new Property<>(table, columnName, true);
    }

    /** The table name is looked up when the SQL is written, after FlowManager.init. */
    @Override
    public String getQuery() {
        String column = QueryBuilder.quoteIfNeeded(columnName);
        return withTable ? QueryBuilder.quoteIfNeeded(FlowManager.getTableName(table)) + "." + column : column;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(getQuery(), "=", value, null);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(getQuery(), "!=", value, null);
    }

    public Operator<T> like(String pattern) {
        return new Operator<>(getQuery(), "LIKE", pattern, null);
    }

    /** column = other column. */
    public Operator<T> eq(IConditional other) {
        return new Operator<>(getQuery(), "=", null, other);
    }
}
