/*
 * Maps UserToken objects to and from rows of the UserToken SQLite table for the DBFlow framework.
 * Static Property objects name the five columns for query building. Instance methods supply the
 * SQL text, bind model fields to the matching placeholders or ContentValues, and rebuild a model
 * from a cursor. The id column is autoincremented, so the insert paths leave it out and
 * updateAutoIncrement writes the generated key back. The expiry Date goes through one
 * DateConverter taken from the DatabaseHolder in the constructor, and the static timeExpired
 * property reaches that same converter through the registered adapter.
 */
package com.zaltalio.expinquiry.data;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Date;

public final class UserToken_Table extends ModelAdapter<UserToken>{
  public static final Property<Integer> id = new Property<Integer>(UserToken.class, "id");

  public static final Property<Integer> userId = new Property<Integer>(UserToken.class, "userId");

  public static final Property<String> device = new Property<String>(UserToken.class, "device");

  public static final Property<String> token = new Property<String>(UserToken.class, "token");

  /**
   * The converter is an instance field but this property is static, so the getter fetches the
   * registered adapter through FlowManager when a converter is asked for, not when the class
   * loads.
   */
  public static final TypeConvertedProperty<Long, Date> timeExpired = new TypeConvertedProperty<Long, Date>(UserToken.class, "timeExpired", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          UserToken_Table adapter = (UserToken_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  @Override
  public final Class<UserToken> getModelClass() {
    return UserToken.class;
  }

  @Override
  public final String getTableName() {
    return "`UserToken`";
  }

  private final DateConverter global_typeConverterDateConverter;

  public UserToken_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Every timeExpired read and write uses this one instance; the cast throws ClassCastException
    // if the holder maps Date to some other converter type.
    global_typeConverterDateConverter = (DateConverter)databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both id and `id` reach the same case; any name outside the five columns
    // throws.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`userId`": {
        return userId;
      }
      case "`device`": {
        return device;
      }
      case "`token`": {
        return token;
      }
      case "`timeExpired`": {
        return timeExpired;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Copies the key SQLite generated for the id column back into the model, narrowed to int.
   */
  @Override
  public final void updateAutoIncrement(UserToken model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(UserToken model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `UserToken`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userId` INTEGER, `device` TEXT, `token` TEXT, `timeExpired` TEXT)";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, UserToken model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserId(cursor.getIntOrDefault("userId"));
    model.setDevice(cursor.getStringOrDefault("device"));
    model.setToken(cursor.getStringOrDefault("token"));
    // A column missing from the projection (index -1) and a SQL NULL both skip getLong and hand
    // null to the converter instead.
    int index_timeExpired = cursor.getColumnIndex("timeExpired");
    if (index_timeExpired != -1 && !cursor.isNull(index_timeExpired)) {
      model.setTimeExpired(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_timeExpired)));
    } else {
      model.setTimeExpired(global_typeConverterDateConverter.getModelValue(null));
    }
  }

  @Override
  public final boolean exists(UserToken model, DatabaseWrapper wrapper) {
    // An id of zero or less marks a model never inserted, so false is returned without running the
    // count query.
    return (model.getId() > 0) && SQLite.selectCountOf().from(UserToken.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(UserToken model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getInsertStatementQuery() {
    // Leaves id out so SQLite assigns it; bindToInsertStatement with start 0 fills these four
    // placeholders at indexes 1 to 4.
    return "INSERT OR ROLLBACK INTO `UserToken`(`userId`,`device`,`token`,`timeExpired`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes id, giving five placeholders, which bindToStatement fills.
    return "INSERT OR ROLLBACK INTO `UserToken`(`id`,`userId`,`device`,`token`,`timeExpired`) VALUES (?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, UserToken model, int start) {
    statement.bindLong(1 + start, model.getUserId());
    statement.bindStringOrNull(2 + start, model.getDevice());
    statement.bindStringOrNull(3 + start, model.getToken());
    // A null expiry binds SQL NULL; otherwise the Date is stored as the converter's Long.
    statement.bindNumberOrNull(4 + start, model.getTimeExpired() != null ? global_typeConverterDateConverter.getDBValue(model.getTimeExpired()) : null);
  }

  @Override
  public final void bindToContentValues(ContentValues values, UserToken model) {
    // Unlike bindToInsertValues, this includes the id key.
    values.put("`id`", model.getId());
    values.put("`userId`", model.getUserId());
    values.put("`device`", model.getDevice() != null ? model.getDevice() : null);
    values.put("`token`", model.getToken() != null ? model.getToken() : null);
    Long refTimeExpired = model.getTimeExpired() != null ? global_typeConverterDateConverter.getDBValue(model.getTimeExpired()) : null;
    values.put("`timeExpired`", refTimeExpired != null ? refTimeExpired : null);	}

  @Override
  public final void bindToInsertValues(ContentValues values, UserToken model) {
    values.put("`userId`", model.getUserId());
    values.put("`device`", model.getDevice() != null ? model.getDevice() : null);
    values.put("`token`", model.getToken() != null ? model.getToken() : null);
    Long refTimeExpired = model.getTimeExpired() != null ? global_typeConverterDateConverter.getDBValue(model.getTimeExpired()) : null;
    values.put("`timeExpired`", refTimeExpired != null ? refTimeExpired : null);	}

  @Override
  public final void bindToStatement(DatabaseStatement statement, UserToken model) {
    // Binding id at 1 and then delegating with start 1 shifts the other fields to indexes 2 to 5,
    // e.g. userId lands at 1 + 1 = 2, which matches the five-column compiled query.
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final String getUpdateStatementQuery() {
    // id appears in both SET and WHERE, and bindToUpdateStatement binds the model's id to both, so
    // an update can only target the row already holding that id and never moves it to a new key.
    return "UPDATE OR ROLLBACK `UserToken` SET `id`=?,`userId`=?,`device`=?,`token`=?,`timeExpired`=? WHERE `id`=?";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, UserToken model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUserId());
    statement.bindStringOrNull(3, model.getDevice());
    statement.bindStringOrNull(4, model.getToken());
    statement.bindNumberOrNull(5, model.getTimeExpired() != null ? global_typeConverterDateConverter.getDBValue(model.getTimeExpired()) : null);
    statement.bindLong(6, model.getId());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `UserToken` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, UserToken model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // ROLLBACK makes a constraint conflict abort the statement and roll back the surrounding
    // transaction, the same action the OR ROLLBACK clauses name in the SQL.
    return ConflictAction.ROLLBACK;
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    return ConflictAction.ROLLBACK;
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * Order matches the table's column order; getAllColumnProperties returns this shared array
   * itself, so callers must not modify it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,userId,device,token,timeExpired};

  @Override
  public final UserToken newInstance() {
    // Blank model that loadFromCursor fills in.
    return new UserToken();
  }
}
