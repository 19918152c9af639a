HEADER
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.IConditional;
import com.raizlabs.android.dbflow.sql.language.Operator;
import com.raizlabs.android.dbflow.sql.language.PropertyOperators;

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
        return PropertyOperators.value(getQuery(), "=", value);
    }

    public Operator<T> notEq(T value) {
        return PropertyOperators.value(getQuery(), "!=", value);
    }

    public Operator<T> like(String pattern) {
        return PropertyOperators.value(getQuery(), "LIKE", pattern);
    }

    /** column = other column. */
    public Operator<T> eq(IConditional other) {
        return PropertyOperators.column(getQuery(), "=", other);
    }
}
