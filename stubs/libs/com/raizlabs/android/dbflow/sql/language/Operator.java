// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/**
 * "column op ?" with one bound value, or "column op otherColumn". A value whose class has a
 * registered TypeConverter (Boolean, Date) is bound as the converted database value.
 */
public class Operator<T> implements SQLOperator {

    private final String column;

    private final String operation;

    private final Object value;

    private final IConditional other;

    /** Either value (bound as ?) or other (a column) is used; other wins when not null. */
    public Operator(String column, String operation, Object value, IConditional other) {
        this.column = column;
        this.operation = operation;
        this.value = value;
        this.other = other;
    }

    @Override
    public void appendConditionTo(StringBuilder sql, List<Object> args) {
        sql.append(column).append(' ').append(operation).append(' ');
        if (other != null) {
            sql.append(other.getQuery());
        } else {
            // Real DBFlow writes the value into the SQL as a literal instead.
            sql.append('?');
            args.add(toDatabaseValue(value));
        }
    }

    @SuppressWarnings("unchecked")
    static Object toDatabaseValue(Object value) {
        if (value == null) {
            return null;
        }
        TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
        return converter != null ? converter.getDBValue(value) : value;
    }
}
