// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.annotation;

/** SQLite conflict clauses; the adapters only name ROLLBACK. */
public enum ConflictAction {
    /**
     * Real DBFlow also has ABORT, FAIL, IGNORE and REPLACE.
     */
    NONE, ROLLBACK
}
