/*
 * Express_Table is the DBFlow ModelAdapter that maps Express to the `Express` table. It supplies
 * typed Property constants for building queries, the SQL text for create, insert, update and
 * delete, and binding methods that place model values into statements or ContentValues in the
 * column order those SQL strings expect. Dates pass through a DateConverter, taken from the
 * database holder at construction, and are stored as Long millis. The ExpStatus link is stored
 * only as its expUID and is reloaded with a separate query in loadFromCursor. Both insert and
 * update roll back on conflict.
 */
package com.zaltalio.expinquiry.data;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class Express_Table extends ModelAdapter<Express> {
  public static final Property<Integer> id = new Property<Integer>(Express.class,"id");

  public static final Property<Integer> userID = new Property<Integer>(Express.class,"userID");

  public static final Property<String> remark = new Property<String>(Express.class,"remark");

  public static final Property<Boolean> isBookmark = new Property<Boolean>(Express.class,"isBookmark");

  public static final Property<Boolean> isPush = new Property<Boolean>(Express.class,"isPush");

  /**
   * The converter lives on the adapter instance, so this static property looks the adapter up
   * through FlowManager each time it needs a converter.
   */
  public static final TypeConvertedProperty<Long, Date> latestStatusTime = new TypeConvertedProperty<Long, Date>(Express.class,"latestStatusTime",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> holderClass) {
      return ((Express_Table) FlowManager.getInstanceAdapter(holderClass)).typeConverterDateConverter;
    }
  });

  public static final TypeConvertedProperty<Long, Date> lastUpdate = new TypeConvertedProperty<Long, Date>(Express.class,"lastUpdate",true,
      new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> holderClass) {
      return ((Express_Table) FlowManager.getInstanceAdapter(holderClass)).typeConverterDateConverter;
    }
  });

  public static final Property<String> expUID = new Property<String>(Express.class,"expUID");

  /**
   * The order here matches the column order of the creation query and the compiled insert.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,userID,remark,isBookmark,isPush,latestStatusTime,lastUpdate,expUID};

  private final com.raizlabs.android.dbflow.converter.DateConverter typeConverterDateConverter;

  public Express_Table(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // The cast requires the holder to have a DateConverter registered for Date; any other
    // converter type throws ClassCastException here.
    typeConverterDateConverter = (com.raizlabs.android.dbflow.converter.DateConverter)holder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Class<Express> getModelClass() {
    return Express.class;
  }

  @Override
  public final String getTableName() {
    return "`Express`";
  }

  @Override
  public final Express newInstance() {
    return new Express();
  }

  @Override
  public final ConflictAction getUpdateOnConflictAction() {
    // ROLLBACK matches the "OR ROLLBACK" clause in the SQL below: a constraint conflict aborts the
    // statement and rolls back the enclosing transaction.
    return ConflictAction.ROLLBACK;
  }

  @Override
  public final ConflictAction getInsertOnConflictAction() {
    return ConflictAction.ROLLBACK;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting makes "id" and "`id`" reach the same case. Any name not in the table throws instead
    // of returning null.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch(columnName) {
      case "`id`": {
        return id;
      }
      case "`userID`": {
        return userID;
      }
      case "`remark`": {
        return remark;
      }
      case "`isBookmark`": {
        return isBookmark;
      }
      case "`isPush`": {
        return isPush;
      }
      case "`latestStatusTime`": {
        return latestStatusTime;
      }
      case "`lastUpdate`": {
        return lastUpdate;
      }
      case "`expUID`": {
        return expUID;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  /**
   * Called with the rowid produced by an insert. intValue truncates values beyond the int range.
   */
  @Override
  public final void updateAutoIncrement(Express model, Number id) {
    model.setId(id.intValue());
  }

  @Override
  public final Number getAutoIncrementingId(Express model) {
    return model.getId();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  /**
   * id is left out so the AUTOINCREMENT column assigns it. Dates become epoch millis through the
   * converter, a null date stays null, and a missing ExpStatus stores a null foreign key.
   */
  @Override
  public final void bindToInsertValues(ContentValues values, Express model) {
    values.put("`userID`", model.getUserID());
    values.put("`remark`", model.getRemark() != null ? model.getRemark() : null);
    values.put("`isBookmark`", model.isBookmark() ? 1 : 0);
    values.put("`isPush`", model.isPush() ? 1 : 0);
    Long refLatestStatusTime = null;
    if (model.getLatestStatusTime() != null) {
      refLatestStatusTime = typeConverterDateConverter.getDBValue(model.getLatestStatusTime());
    }
    values.put("`latestStatusTime`", refLatestStatusTime == null ? null : refLatestStatusTime);
    Long refLastUpdate = null;
    if (model.getLastUpdate() != null) {
      refLastUpdate = typeConverterDateConverter.getDBValue(model.getLastUpdate());
    }
    values.put("`lastUpdate`", refLastUpdate == null ? null : refLastUpdate);
    if (model.getExpStatus() != null) {
      values.put("`expUID`", model.getExpStatus().getExpUID());
    } else {
      values.putNull("expUID");
    }
  }

  /**
   * id is put first, and the delegate then adds the remaining seven columns.
   */
  @Override
  public final void bindToContentValues(ContentValues values, Express model) {
    values.put("`id`", model.getId());
    bindToInsertValues(values, model);
  }

  /**
   * start shifts every position. The insert query passes 0, so userID goes to ?1 and expUID to ?7.
   * bindToStatement passes 1 after binding id at ?1, so the same values fill ?2 to ?8 of the
   * compiled query.
   */
  @Override
  public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Express model, int start) {
    statement.bindLong(1 + start, model.getUserID());
    statement.bindStringOrNull(2 + start, model.getRemark());
    statement.bindLong(3 + start, model.isBookmark() ? 1L : 0L);
    statement.bindLong(4 + start, model.isPush() ? 1L : 0L);
    statement.bindNumberOrNull(5 + start, model.getLatestStatusTime() != null ? typeConverterDateConverter.getDBValue(model.getLatestStatusTime()) : null);
    statement.bindNumberOrNull(6 + start, model.getLastUpdate() != null ? typeConverterDateConverter.getDBValue(model.getLastUpdate()) : null);
    if (model.getExpStatus() != null) {
      statement.bindStringOrNull(7 + start, model.getExpStatus().getExpUID());
    } else {
      statement.bindNull(7 + start);
    }
  }

  @Override
  public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Express model) {
    statement.bindLong(1, model.getId());
    bindToInsertStatement(statement, model, 1);
  }

  /**
   * Positions 1 to 8 fill the SET list, and position 9 repeats the id for the WHERE clause.
   * Because both get the same id, an update never moves the row to another key.
   */
  @Override
  public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Express model) {
    statement.bindLong(1, model.getId());
    statement.bindLong(2, model.getUserID());
    statement.bindStringOrNull(3, model.getRemark());
    statement.bindLong(4, model.isBookmark() ? 1L : 0L);
    statement.bindLong(5, model.isPush() ? 1L : 0L);
    statement.bindNumberOrNull(6, model.getLatestStatusTime() != null ? typeConverterDateConverter.getDBValue(model.getLatestStatusTime()) : null);
    statement.bindNumberOrNull(7, model.getLastUpdate() != null ? typeConverterDateConverter.getDBValue(model.getLastUpdate()) : null);
    if (model.getExpStatus() != null) {
      statement.bindStringOrNull(8, model.getExpStatus().getExpUID());
    } else {
      statement.bindNull(8);
    }
    statement.bindLong(9, model.getId());
  }

  @Override
  public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, Express model) {
    statement.bindLong(1, model.getId());
  }

  @Override
  public final String getInsertStatementQuery() {
    // The insert leaves out id and pairs with bindToInsertStatement at start 0.
    return "INSERT OR ROLLBACK INTO `Express`(`userID`,`remark`,`isBookmark`,`isPush`,`latestStatusTime`,`lastUpdate`,`expUID`) VALUES (?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCompiledStatementQuery() {
    // This insert includes id and pairs with bindToStatement, which binds id at ?1.
    return "INSERT OR ROLLBACK INTO `Express`(`id`,`userID`,`remark`,`isBookmark`,`isPush`,`latestStatusTime`,`lastUpdate`,`expUID`) VALUES (?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE OR ROLLBACK `Express` SET `id`=?,`userID`=?,`remark`=?,`isBookmark`=?,`isPush`=?,`latestStatusTime`=?,`lastUpdate`=?,`expUID`=? WHERE `id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `Express` WHERE `id`=?";
  }

  @Override
  public final String getCreationQuery() {
    // The referenced table name is resolved through FlowManager when this query is built, and the
    // expUID key must match ExpStatus_Table's expUID column.
    return "CREATE TABLE IF NOT EXISTS `Express`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `userID` INTEGER NOT NULL, `remark` TEXT, `isBookmark` INTEGER, `isPush` INTEGER, `latestStatusTime` TEXT, `lastUpdate` TEXT, `expUID` TEXT, FOREIGN KEY(`expUID`) REFERENCES "
        + FlowManager.getTableName(ExpStatus.class) + "(`expUID`) ON UPDATE NO ACTION ON DELETE NO ACTION);";
  }

  /**
   * Each column is looked up by name. A column that is absent (index -1) or null sets false for
   * the flags and the converter's null result for the dates.
   */
  @Override
  public final void loadFromCursor(FlowCursor cursor, Express model) {
    model.setId(cursor.getIntOrDefault("id"));
    model.setUserID(cursor.getIntOrDefault("userID"));
    model.setRemark(cursor.getStringOrDefault("remark"));
    int index_isBookmark = cursor.getColumnIndex("isBookmark");
    if (index_isBookmark != -1 && !cursor.isNull(index_isBookmark)) {
      model.setBookmark(cursor.getBoolean(index_isBookmark));
    } else {
      model.setBookmark(false);
    }
    int index_isPush = cursor.getColumnIndex("isPush");
    if (index_isPush != -1 && !cursor.isNull(index_isPush)) {
      model.setPush(cursor.getBoolean(index_isPush));
    } else {
      model.setPush(false);
    }
    int index_latestStatusTime = cursor.getColumnIndex("latestStatusTime");
    if (index_latestStatusTime != -1 && !cursor.isNull(index_latestStatusTime)) {
      model.setLatestStatusTime(typeConverterDateConverter.getModelValue(Long.valueOf(cursor.getLong(index_latestStatusTime))));
    } else {
      model.setLatestStatusTime(typeConverterDateConverter.getModelValue((Long) null));
    }
    int index_lastUpdate = cursor.getColumnIndex("lastUpdate");
    if (index_lastUpdate != -1 && !cursor.isNull(index_lastUpdate)) {
      model.setLastUpdate(typeConverterDateConverter.getModelValue(Long.valueOf(cursor.getLong(index_lastUpdate))));
    } else {
      model.setLastUpdate(typeConverterDateConverter.getModelValue((Long) null));
    }
    int index_expUID = cursor.getColumnIndex("expUID");
    if (index_expUID != -1 && !cursor.isNull(index_expUID)) {
      // This runs one extra select per loaded row. An expUID that matches no ExpStatus row leaves
      // expStatus null.
      model.setExpStatus(SQLite.select().from(ExpStatus.class).where().and(ExpStatus_Table.expUID.eq(cursor.getString(index_expUID))).querySingle());
    } else {
      model.setExpStatus(null);
    }
  }

  @Override
  public final boolean exists(Express model, DatabaseWrapper databaseWrapper) {
    // An id of 0 or below counts as unsaved without querying, so a freshly built Express is
    // inserted rather than updated.
    return model.getId() > 0 && SQLite.selectCountOf().from(Express.class).where(getPrimaryConditionClause(model)).hasData(databaseWrapper);
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(Express model) {
    // The primary key is the id alone, so the clause has exactly one condition.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(id.eq(model.getId()));
    return clause;
  }
}
