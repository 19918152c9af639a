// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/**
 * Entry point: init(Context) loads the app's GeneratedDatabaseHolder by reflection; the lookups
 * below then find adapters, converters and databases through it. Databases open lazily.
 */
public final class FlowManager {

    static final String DEFAULT_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static Context context;

    private static DatabaseHolder holder;

    private FlowManager() {
    }

    public static synchronized void init(Context ctx) {
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // A new application (a new process, or a new test) gets its own databases.
        if (holder == null || appContext != context) {
            context = appContext;
            try {
                holder = (DatabaseHolder) Class.forName(DEFAULT_HOLDER).newInstance();
            } catch (ReflectiveOperationException e) {
                // Real DBFlow only logs a warning when this class is missing.
                throw new IllegalStateException("Cannot load " + DEFAULT_HOLDER, e);
            }
        }
    }

    public static Context getContext() {
        if (context == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return context;
    }

    private static DatabaseHolder getHolder() {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        return holder;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = getHolder().getDatabaseForTable(table);
        if (database == null) {
            // Real DBFlow throws InvalidDBConfiguration here instead.
            throw new IllegalArgumentException("No database holds a table for " + table);
        }
        return database;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /** Returns the registered adapter itself, so callers may cast it to the generated X_Table. */
    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getModelAdapter(table);
    }

    public static String getTableName(Class<?> table) {
        return getModelAdapter(table).getTableName();
    }

    public static TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return getHolder().getTypeConverterForClass(clazz);
    }
}
