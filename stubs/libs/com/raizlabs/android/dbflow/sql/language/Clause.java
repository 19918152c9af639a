// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/** The part of a statement before WHERE: SELECT ... FROM ..., UPDATE ... SET ..., DELETE FROM. */
abstract class Clause<T> {

    abstract Class<T> getTable();

    abstract void appendTo(StringBuilder sql, List<Object> args);

    boolean isCount() {
        return false;
    }

    static void appendAll(StringBuilder sql, List<Object> args, List<SQLOperator> operators,
                          String separator) {
        for (int i = 0; i < operators.size(); i++) {
            if (i > 0) {
                sql.append(separator);
            }
            operators.get(i).appendConditionTo(sql, args);
        }
    }
}
