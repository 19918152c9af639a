/*
 * Maps User objects to and from rows of the User SQLite table for DBFlow, in the same shape as the
 * token adapter but with a key the caller supplies. Static Property objects name seven columns for
 * queries. Instance methods give the SQL text, bind model fields to placeholders or ContentValues,
 * and rebuild a model from a cursor. Since id is a plain primary key with no AUTOINCREMENT, both
 * insert binding paths write it. The lastStateFromServer Date goes through one DateConverter
 * fetched in the constructor and shared by the bind and load methods.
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

public final class User_Table extends ModelAdapter<User>{
  public static final Property<Integer> id = new Property<Integer>(User.class, "id");

  public static final Property<String> name = new Property<String>(User.class, "name");

  public static final Property<String> password = new Property<String>(User.class, "password");

  public static final Property<Integer> gender = new Property<Integer>(User.class, "gender");

  public static final Property<String> phone = new Property<String>(User.class, "phone");

  public static final Property<String> avatar = new Property<String>(User.class, "avatar");

  /**
   * This property is static and cannot see the instance converter, so each request for a converter
   * looks up the registered User_Table through FlowManager.
   */
  public static final TypeConvertedProperty<Long, Date> lastStateFromServer = new TypeConvertedProperty<Long, Date>(User.class, "lastStateFromServer", true,
      new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
          User_Table adapter = (User_Table)
              FlowManager.getInstanceAdapter(modelClass);
          return adapter.global_typeConverterDateConverter;
        }
      });

  @Override
  public final Class<User> getModelClass() {
    return User.class;
  }

  @Override
  public final String getTableName() {
    return "`User`";
  }

  private final DateConverter global_typeConverterDateConverter;

  public User_Table(DatabaseHolder databaseHolder, DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Every lastStateFromServer conversion uses this converter; the cast throws ClassCastException
    // if the holder maps Date to another converter type.
    global_typeConverterDateConverter = (DateConverter)databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Property getProperty(String columnName) {
    // Column names may arrive quoted or bare; quoting them first lets seven cases cover both
    // forms, and an unknown name throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`id`": {
        return id;
      }
      case "`name`": {
        return name;
      }
      case "`password`": {
        return password;
      }
      case "`gender`": {
        return gender;
      }
      case "`phone`": {
        return phone;
      }
      case "`avatar`": {
        return avatar;
      }
      case "`lastStateFromServer`": {
        return lastStateFromServer;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getCreationQuery() {
    // The key is declared as a table constraint without AUTOINCREMENT, so the model's id must be
    // set before insert, and a repeated id triggers the ROLLBACK conflict action.
    return "CREATE TABLE IF NOT EXISTS `User`(`id` INTEGER, `name` TEXT, `password` TEXT, `gender` INTEGER, `phone` TEXT, `avatar` TEXT, `lastStateFromServer` TEXT, PRIMARY KEY(`id`))";
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, User model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setName(cursor.getStringOrDefault("name"));
    model.setPassword(cursor.getStringOrDefault("password"));
    model.setGender(cursor.getIntOrDefault("gender"));
    model.setPhone(cursor.getStringOrDefault("phone"));
    model.setAvatar(cursor.getStringOrDefault("avatar"));
    // A column absent from the projection gives index -1; that case and SQL NULL both skip getLong
    // and pass null to the converter.
    int index_lastStateFromServer = cursor.getColumnIndex("lastStateFromServer");
    if (index_lastStateFromServer != -1 && !cursor.isNull(index_lastStateFromServer)) {
      model.setLastStateFromServer(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_lastStateFromServer)));
    } else {
      model.setLastStateFromServer(global_typeConverterDateConverter.getModelValue(null));
    }
    // Return values are discarded, so these two getters matter only for whatever they do to the
    // model once its column fields, id included, are set.
    model.getExpresses();
    model.getUserTokens();
  }

  @Override
  public final boolean exists(User model, DatabaseWrapper wrapper) {
    // There is no id guard as in an autoincrement table: any id, zero included, is treated as a
    // possible stored key, so the count query runs for every model.
    return SQLite.selectCountOf().from(User.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(User model) {
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Seven placeholders in table-column order; bindToInsertStatement with start 0 fills indexes 1
    // to 7, id first.
    return "INSERT OR ROLLBACK INTO `User`(`id`,`name`,`password`,`gender`,`phone`,`avatar`,`lastStateFromServer`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, User model, int start) {
    statement.bindLong(1 + start, model.getId());
    statement.bindStringOrNull(2 + start, model.getName());
    statement.bindStringOrNull(3 + start, model.getPassword());
    // bindLong cannot bind NULL, so gender is always written as a number, unlike the nullable
    // string columns around it.
    statement.bindLong(4 + start, model.getGender());
    statement.bindStringOrNull(5 + start, model.getPhone());
    statement.bindStringOrNull(6 + start, model.getAvatar());
    statement.bindNumberOrNull(7 + start, model.getLastStateFromServer() != null ? global_typeConverterDateConverter.getDBValue(model.getLastStateFromServer()) : null);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, User model) {
    // id is included because the table does not generate it.
    values.put("`id`", model.getId());
    values.put("`name`", model.getName() != null ? model.getName() : null);
    values.put("`password`", model.getPassword() != null ? model.getPassword() : null);
    values.put("`gender`", model.getGender());
    values.put("`phone`", model.getPhone() != null ? model.getPhone() : null);
    values.put("`avatar`", model.getAvatar() != null ? model.getAvatar() : null);
    Long refLastStateFromServer = model.getLastStateFromServer() != null ? global_typeConverterDateConverter.getDBValue(model.getLastStateFromServer()) : null;
    values.put("`lastStateFromServer`", refLastStateFromServer != null ? refLastStateFromServer : null);	}

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR ROLLBACK `User` SET `id`=?,`name`=?,`password`=?,`gender`=?,`phone`=?,`avatar`=?,`lastStateFromServer`=? WHERE `id`=?";
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, User model) {
    // Index 1 sets id and index 8 matches it in WHERE; both take model.getId(), so the update only
    // rewrites the row already holding that key.
    statement.bindLong(1, model.getId());
    statement.bindStringOrNull(2, model.getName());
    statement.bindStringOrNull(3, model.getPassword());
    statement.bindLong(4, model.getGender());
    statement.bindStringOrNull(5, model.getPhone());
    statement.bindStringOrNull(6, model.getAvatar());
    statement.bindNumberOrNull(7, model.getLastStateFromServer() != null ? global_typeConverterDateConverter.getDBValue(model.getLastStateFromServer()) : null);
    statement.bindLong(8, model.getId());
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `User` WHERE `id`=?";
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, User model) {
    // Deletes by the same single-column key that getPrimaryConditionClause uses.
    statement.bindLong(1, model.getId());
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    // On a constraint conflict, such as a duplicate id, the statement aborts and the enclosing
    // transaction rolls back.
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
   * Order matches the columns in the creation query; the array is shared, so callers must not
   * modify it.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = {id,name,password,gender,phone,avatar,lastStateFromServer};

  @Override
  public final User newInstance() {
    return new User();
  }

  /**
   * These six overrides only forward to ModelAdapter's save, insert and update, with and without
   * an explicit DatabaseWrapper, and add no behaviour of their own.
   */
  @Override
  public final boolean save(User model) {
    return super.save(model);
  }

  @Override
  public final long insert(User model) {
    return super.insert(model);
  }

  @Override
  public final boolean update(User model) {
    return super.update(model);
  }

  @Override
  public final boolean save(User model, DatabaseWrapper wrapper) {
    return super.save(model, wrapper);
  }

  @Override
  public final long insert(User model, DatabaseWrapper wrapper) {
    return super.insert(model, wrapper);
  }

  @Override
  public final boolean update(User model, DatabaseWrapper wrapper) {
    return super.update(model, wrapper);
  }
}
