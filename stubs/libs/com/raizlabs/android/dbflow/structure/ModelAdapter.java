// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

/**
 * Table adapter: the generated X_Table subclasses supply the SQL strings, the binding and the
 * cursor loading; this base runs them.
 * <ul>
 * <li>save: exists() ? update : insert; an update that changes no row falls back to insert.</li>
 * <li>insert: getInsertStatementQuery() + bindToInsertStatement(s, m, 0), then
 * updateAutoIncrement(m, rowId).</li>
 * <li>update: getUpdateStatementQuery() + bindToUpdateStatement; true when a row changed.</li>
 * <li>delete: getDeleteStatementQuery() + bindToDeleteStatement; on success
 * updateAutoIncrement(m, 0).</li>
 * </ul>
 * The overridable save/insert/update/delete methods all go to the private runners, never to each
 * other, so a subclass that cascades in save(m) and save(m, db) does not cascade twice.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    /** Backtick-quoted table name. */
    public abstract String getTableName();

    public abstract T newInstance();

    public ConflictAction getInsertOnConflictAction() {
        return ConflictAction.NONE;
    }

    public ConflictAction getUpdateOnConflictAction() {
        return ConflictAction.NONE;
    }

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    /** Copies a generated key into the model; tables without AUTOINCREMENT leave it a no-op. */
    public void updateAutoIncrement(T model, Number id) {
    }

    /**
     * DBFlow throws its own InvalidDBConfiguration from this method and from
     * getAutoIncrementingColumnName when an adapter does not override them; this stub throws
     * UnsupportedOperationException instead, so a catch written for one does not match the other.
     */
    public Number getAutoIncrementingId(T model) {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement column");
    }

    public String getAutoIncrementingColumnName() {
        throw new UnsupportedOperationException(getTableName() + " has no autoincrement column");
    }

    public abstract void bindToInsertValues(ContentValues values, T model);

    public void bindToContentValues(ContentValues values, T model) {
        bindToInsertValues(values, model);
    }

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public void bindToStatement(DatabaseStatement statement, T model) {
        bindToInsertStatement(statement, model, 0);
    }

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public String getInsertStatementQuery() {
        return getCompiledStatementQuery();
    }

    public abstract String getCompiledStatementQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getCreationQuery();

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    private DatabaseWrapper writable() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean save(T model) {
        return runSave(model, writable());
    }

    public boolean save(T model, DatabaseWrapper wrapper) {
        return runSave(model, wrapper);
    }

    public long insert(T model) {
        return runInsert(model, writable());
    }

    public long insert(T model, DatabaseWrapper wrapper) {
        return runInsert(model, wrapper);
    }

    public boolean update(T model) {
        return runUpdate(model, writable());
    }

    public boolean update(T model, DatabaseWrapper wrapper) {
        return runUpdate(model, wrapper);
    }

    public boolean delete(T model) {
        return runDelete(model, writable());
    }

    public boolean delete(T model, DatabaseWrapper wrapper) {
        return runDelete(model, wrapper);
    }

    public void saveAll(Collection<T> models) {
        saveAll(models, writable());
    }

    public void saveAll(Collection<T> models, DatabaseWrapper wrapper) {
        wrapper.beginTransaction();
        try {
            for (T model : models) {
                runSave(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    public void insertAll(Collection<T> models) {
        insertAll(models, writable());
    }

    public void insertAll(Collection<T> models, DatabaseWrapper wrapper) {
        wrapper.beginTransaction();
        try {
            for (T model : models) {
                runInsert(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    public void updateAll(Collection<T> models) {
        updateAll(models, writable());
    }

    public void updateAll(Collection<T> models, DatabaseWrapper wrapper) {
        wrapper.beginTransaction();
        try {
            for (T model : models) {
                runUpdate(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    public void deleteAll(Collection<T> models) {
        deleteAll(models, writable());
    }

    public void deleteAll(Collection<T> models, DatabaseWrapper wrapper) {
        wrapper.beginTransaction();
        try {
            for (T model : models) {
                runDelete(model, wrapper);
            }
            wrapper.setTransactionSuccessful();
        } finally {
            wrapper.endTransaction();
        }
    }

    /**
     * Unlike DBFlow's ModelSaver, these runners call no foreign-key save or delete hooks and send
     * no model-change notifications; they only bind and run the adapter's SQL.
     */
    private boolean runSave(T model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper) && runUpdate(model, wrapper)) {
            return true;
        }
        return runInsert(model, wrapper) > -1;
    }

    private long runInsert(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            long id = statement.executeInsert();
            if (id > -1) {
                updateAutoIncrement(model, id);
            }
            return id;
        } finally {
            statement.close();
        }
    }

    private boolean runUpdate(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
        try {
            bindToUpdateStatement(statement, model);
            return statement.executeUpdateDelete() != 0;
        } finally {
            statement.close();
        }
    }

    private boolean runDelete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            boolean deleted = statement.executeUpdateDelete() != 0;
            if (deleted) {
                updateAutoIncrement(model, 0);
            }
            return deleted;
        } finally {
            statement.close();
        }
    }
}
