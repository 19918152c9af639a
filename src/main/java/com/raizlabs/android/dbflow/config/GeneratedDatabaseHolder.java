// Hand-written in place of the class DBFlow's annotation processor would generate for this app.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.BooleanConverter;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * Loaded by FlowManager.init through reflection: registers the type converters and the app's
 * single database.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        // The converters go in before the database because the adapters get this holder when they
        // are built.
        typeConverters.put(Date.class, new DateConverter());
        typeConverters.put(Boolean.class, new BooleanConverter());
        // The definition registers itself through this holder, so the new object need not be kept.
        new ExpDataBase_Database(this);
    }
}
