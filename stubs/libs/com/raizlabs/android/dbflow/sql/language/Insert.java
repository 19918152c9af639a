// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** INSERT INTO `T`(columns) VALUES(?, ...). */
public class Insert<T> {

    private final Class<T> table;

    private IProperty[] columns = new IProperty[0];

    private Object[] values = new Object[0];

    Insert(Class<T> table) {
        this.table = table;
    }

    public Insert<T> columns(IProperty... columns) {
        this.columns = columns;
        return this;
    }

    public Insert<T> values(Object... values) {
        this.values = values;
        return this;
    }

    /** Runs on the given database (e.g. inside a migration) and returns the new row id. */
    public long execute(DatabaseWrapper wrapper) {
        // Unlike DBFlow's Insert, which throws IllegalStateException when no values are given or
        // their count differs from the columns, this stub checks nothing and leaves that to
        // SQLite.
        StringBuilder sql = new StringBuilder("INSERT INTO ").append(FlowManager.getTableName(table));
        if (columns.length > 0) {
            sql.append('(');
            for (int i = 0; i < columns.length; i++) {
                sql.append(i > 0 ? "," : "").append(columns[i].getQuery());
            }
            sql.append(')');
        }
        sql.append(" VALUES(");
        for (int i = 0; i < values.length; i++) {
            sql.append(i > 0 ? ",?" : "?");
        }
        sql.append(')');
        DatabaseStatement statement = wrapper.compileStatement(sql.toString());
        try {
            for (int i = 0; i < values.length; i++) {
                statement.bindObject(i + 1, Operator.toDatabaseValue(values[i]));
            }
            return statement.executeInsert();
        } finally {
            statement.close();
        }
    }
}
