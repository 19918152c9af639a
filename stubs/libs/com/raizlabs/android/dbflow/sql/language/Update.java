// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

import java.util.Arrays;

/** UPDATE `T`; set() gives the SET list. */
public class Update<T> {

    private final Class<T> table;

    public Update(Class<T> table) {
        this.table = table;
    }

    /** Each operator must be a column = value (eq) pair. */
    public Set<T> set(SQLOperator... assignments) {
        return new Set<>(table, Arrays.asList(assignments));
    }
}
