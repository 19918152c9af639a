// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language.property;

/** A column usable in ORDER BY, Insert.columns and the like. */
public interface IProperty {

    /** The SQL text, e.g. `column` or `Table`.`column`. */
    String getQuery();
}
