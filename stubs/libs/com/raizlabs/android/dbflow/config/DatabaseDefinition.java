// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.runtime.BaseTransactionManager;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.transaction.DefaultTransactionQueue;
import com.raizlabs.android.dbflow.structure.transaction.TransactionResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One database: its model adapters and migrations (registered by the generated subclass) and a
 * SQLiteOpenHelper for the file "&lt;name&gt;.db". On create every adapter's creation query runs,
 * then the migrations with version 0..current; on upgrade the creation queries run again
 * (CREATE ... IF NOT EXISTS) and then the migrations above the old version.
 */
public abstract class DatabaseDefinition {

    private final Map<Class<?>, ModelAdapter<?>> modelAdapters = new LinkedHashMap<>();

    private final TreeMap<Integer, List<BaseMigration>> migrations = new TreeMap<>();

    private OpenHelper openHelper;

    private DatabaseWrapper wrapper;

    private BaseTransactionManager transactionManager;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    protected <T> void addModelAdapter(ModelAdapter<T> adapter, DatabaseHolder holder) {
        holder.putDatabaseForTable(adapter.getModelClass(), this);
        modelAdapters.put(adapter.getModelClass(), adapter);
    }

    protected void addMigration(int version, BaseMigration migration) {
        List<BaseMigration> list = migrations.get(version);
        if (list == null) {
            list = new ArrayList<>();
            migrations.put(version, list);
        }
        list.add(migration);
    }

    @SuppressWarnings("unchecked")
    public <T> ModelAdapter<T> getModelAdapterForTable(Class<T> table) {
        ModelAdapter<T> adapter = (ModelAdapter<T>) modelAdapters.get(table);
        // An unregistered class throws IllegalArgumentException in this stub, unlike DBFlow, whose
        // DatabaseDefinition returns null here.
        if (adapter == null) {
            throw new IllegalArgumentException("No model adapter registered for " + table);
        }
        return adapter;
    }

    public synchronized DatabaseWrapper getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new OpenHelper();
        }
        SQLiteDatabase database = openHelper.getWritableDatabase();
        if (wrapper == null || wrapper.getDatabase() != database) {
            wrapper = new DatabaseWrapper(database);
        }
        return wrapper;
    }

    /** Runs the listener inside one SQLite transaction on the writable database. */
    public void executeTransaction(TransactionResultListener listener) {
        DatabaseWrapper database = getWritableDatabase();
        database.beginTransaction();
        try {
            listener.onResult(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public synchronized BaseTransactionManager getTransactionManager() {
        if (transactionManager == null) {
            transactionManager = new DefaultTransactionQueue(this);
        }
        return transactionManager;
    }

    private void createTables(DatabaseWrapper database) {
        for (ModelAdapter<?> adapter : modelAdapters.values()) {
            database.execSQL(adapter.getCreationQuery());
        }
    }

    private void migrate(DatabaseWrapper database, int oldVersion, int newVersion) {
        for (Map.Entry<Integer, List<BaseMigration>> entry
                : migrations.subMap(oldVersion, false, newVersion, true).entrySet()) {
            for (BaseMigration migration : entry.getValue()) {
                migration.onPreMigrate();
                migration.migrate(database);
                migration.onPostMigrate();
            }
        }
    }

    private final class OpenHelper extends SQLiteOpenHelper {

        OpenHelper() {
            super(FlowManager.getContext(), DatabaseDefinition.this.getDatabaseName() + ".db", null,
                    DatabaseDefinition.this.getDatabaseVersion());
        }

        // SQLiteOpenHelper already runs onCreate/onUpgrade inside a transaction.
        @Override
        public void onCreate(SQLiteDatabase db) {
            DatabaseWrapper database = new DatabaseWrapper(db);
            createTables(database);
            migrate(database, -1, DatabaseDefinition.this.getDatabaseVersion());
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            DatabaseWrapper database = new DatabaseWrapper(db);
            createTables(database);
            migrate(database, oldVersion, newVersion);
        }
    }
}
