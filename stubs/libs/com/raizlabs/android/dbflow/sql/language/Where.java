// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

/**
 * WHERE a AND b ... ORDER BY ... LIMIT n OFFSET m, after a SELECT, UPDATE or DELETE head.
 * Queries load rows of the head's table through its ModelAdapter.
 */
public class Where<T> {

    private final Clause<T> head;

    private final List<SQLOperator> conditions = new ArrayList<>();

    private final List<String> orderBy = new ArrayList<>();

    private int limit = -1;

    private int offset = -1;

    Where(Clause<T> head, List<SQLOperator> conditions) {
        this.head = head;
        this.conditions.addAll(conditions);
    }

    public Where<T> and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    public Where<T> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getQuery() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    public Where<T> limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Where<T> offset(int offset) {
        this.offset = offset;
        return this;
    }

    public List<T> queryList() {
        List<Object> args = new ArrayList<>();
        String sql = build(args, limit);
        List<T> result = new ArrayList<>();
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(head.getTable());
        FlowCursor cursor = database().rawQuery(sql, args.toArray());
        try {
            while (cursor.moveToNext()) {
                T model = adapter.newInstance();
                adapter.loadFromCursor(cursor, model);
                result.add(model);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The first row, or null when there is none. */
    public T querySingle() {
        List<Object> args = new ArrayList<>();
        String sql = build(args, 1);
        ModelAdapter<T> adapter = FlowManager.getModelAdapter(head.getTable());
        FlowCursor cursor = database().rawQuery(sql, args.toArray());
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            return model;
        } finally {
            cursor.close();
        }
    }

    /** For a COUNT select: count > 0; otherwise: at least one row. */
    public boolean hasData(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        String sql = build(args, limit);
        FlowCursor cursor = wrapper.rawQuery(sql, args.toArray());
        try {
            if (!cursor.moveToFirst()) {
                return false;
            }
            return !head.isCount() || cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }

    /** Runs an UPDATE or DELETE. */
    public void execute() {
        // Unlike DBFlow, whose execute() posts a table-change notification after an UPDATE or
        // DELETE, this stub only runs the statement, so no listener hears of the change.
        List<Object> args = new ArrayList<>();
        String sql = build(args, limit);
        DatabaseStatement statement = database().compileStatement(sql);
        try {
            for (int i = 0; i < args.size(); i++) {
                statement.bindObject(i + 1, args.get(i));
            }
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private DatabaseWrapper database() {
        return FlowManager.getWritableDatabaseForTable(head.getTable());
    }

    String build(List<Object> args, int limit) {
        StringBuilder sql = new StringBuilder();
        head.appendTo(sql, args);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            Clause.appendAll(sql, args, conditions, " AND ");
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                if (i > 0) {
                    sql.append(", ");
                }
                sql.append(orderBy.get(i));
            }
        }
        if (limit > -1) {
            sql.append(" LIMIT ").append(limit);
        } else if (offset > -1) {
            sql.append(" LIMIT -1");
        }
        if (offset > -1) {
            sql.append(" OFFSET ").append(offset);
        }
        return sql.toString();
    }
}
