// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.sql.language;

/** Something that can stand on the right of a comparison, such as another column. */
public interface IConditional {

    /** The SQL text, e.g. `Table`.`column`. */
    String getQuery();
}
