/*
 * Maps ExpStatusData to the ExpStatusData table for DBFlow: column properties for building
 * queries, the SQL text for each operation, the bindings that fill those statements, and reading a
 * row back from a cursor. id is an auto-incremented primary key, so the plain insert leaves it
 * out, while the compiled insert, the update and the delete include it. time passes through a
 * DateConverter in both directions; the converter is held per adapter instance and is also reached
 * from the static time property through FlowManager. Conflicts on insert and update roll back.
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

public final class ExpStatusData_Table extends ModelAdapter<ExpStatusData> {
   /**
    * These static properties are assigned in the static block below, which runs before
    * ALL_COLUMN_PROPERTIES at the end of the class is built.
    */
   public static final Property<Integer> id;

   public static final Property<String> expUID;

   public static final TypeConvertedProperty<Long, Date> time;

   public static final Property<String> context;

   public ExpStatusData_Table(com.raizlabs.android.dbflow.config.DatabaseHolder holder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
     super(databaseDefinition);
     // The converter is taken from the holder, so Date handling follows whatever converter it
     // registers.
     global_typeConverterDateConverter = (com.raizlabs.android.dbflow.converter.DateConverter) holder.getTypeConverterForClass(Date.class);
   }

   @Override
   public final Class<ExpStatusData> getModelClass() {
     return ExpStatusData.class;
   }

   @Override
   public final String getTableName() {
     return "`ExpStatusData`";
   }

   @Override
   public final ExpStatusData newInstance() {
     return new ExpStatusData();
   }

   /**
    * Matches the OR ROLLBACK clause written into the insert and update SQL below.
    */
   @Override
   public final ConflictAction getUpdateOnConflictAction() {
     return ConflictAction.ROLLBACK;
   }

   @Override
   public final ConflictAction getInsertOnConflictAction() {
     return ConflictAction.ROLLBACK;
   }

   @Override
   public final Property getProperty(String columnName) {
     // Column names are matched in their backquoted form after QueryBuilder.quoteIfNeeded; any other name throws.
     switch (QueryBuilder.quoteIfNeeded(columnName)) {
       case "`id`": {
         return id;
       }

       case "`expUID`": {
         return expUID;
       }

       case "`time`": {
         return time;
       }

       case "`context`": {
         return context;
       }

       default: {
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
       }
     }
   }

   /**
    * Receives the new row id after an insert; the Number is narrowed with intValue, so an id
    * beyond int range would wrap.
    */
   @Override
   public final void updateAutoIncrement(ExpStatusData model, Number id) {
     model.setId(id.intValue());
   }

   @Override
   public final Number getAutoIncrementingId(ExpStatusData model) {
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
    * Leaves id out so that SQLite assigns it; bindToContentValues puts id first and then reuses
    * this method for the other three columns.
    */
   @Override
   public final void bindToInsertValues(ContentValues values, ExpStatusData model) {
     values.put("`expUID`", model.getExpUID() != null ? model.getExpUID() : null);
     Long refContainer0 = null;
     // A null Date is stored as NULL without calling the converter; otherwise the converter's Long
     // value is written.
     if (model.getTime() != null) {
       refContainer0 = global_typeConverterDateConverter.getDBValue(model.getTime());
     }
     values.put("`time`", refContainer0 == null ? null : refContainer0);
     values.put("`context`", model.getContext() != null ? model.getContext() : null);
   }

   @Override
   public final void bindToContentValues(ContentValues values, ExpStatusData model) {
     values.put("`id`", model.getId());
     bindToInsertValues(values, model);
   }

   /**
    * start shifts every slot: with start 0, expUID, time and context fill slots 1 to 3, as in
    * getInsertStatementQuery; with start 1 they fill slots 2 to 4, after id.
    */
   @Override
   public final void bindToInsertStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ExpStatusData model, int start) {
     statement.bindStringOrNull(start + 1, model.getExpUID());
     statement.bindNumberOrNull(start + 2, model.getTime() != null ? global_typeConverterDateConverter.getDBValue(model.getTime()) : null);
     statement.bindStringOrNull(start + 3, model.getContext());
   }

   @Override
   public final void bindToStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ExpStatusData model) {
     // id goes into slot 1, and the insert binding is then offset by one to match the four
     // placeholders of getCompiledStatementQuery.
     statement.bindLong(1, model.getId());
     bindToInsertStatement(statement, model, 1);
   }

   @Override
   public final void bindToUpdateStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ExpStatusData model) {
     // Slots 1 to 4 fill the SET list and slot 5 fills the WHERE clause, so id is bound twice and
     // the row keeps its id.
     statement.bindLong(1, model.getId());
     statement.bindStringOrNull(2, model.getExpUID());
     statement.bindNumberOrNull(3, model.getTime() != null ? global_typeConverterDateConverter.getDBValue(model.getTime()) : null);
     statement.bindStringOrNull(4, model.getContext());
     statement.bindLong(5, model.getId());
   }

   @Override
   public final void bindToDeleteStatement(com.raizlabs.android.dbflow.structure.database.DatabaseStatement statement, ExpStatusData model) {
     statement.bindLong(1, model.getId());
   }

   @Override
   public final String getInsertStatementQuery() {
     return "INSERT OR ROLLBACK INTO `ExpStatusData`(`expUID`,`time`,`context`) VALUES (?,?,?)";
   }

   @Override
   public final String getCompiledStatementQuery() {
     return "INSERT OR ROLLBACK INTO `ExpStatusData`(`id`,`expUID`,`time`,`context`) VALUES (?,?,?,?)";
   }

   @Override
   public final String getUpdateStatementQuery() {
     return "UPDATE OR ROLLBACK `ExpStatusData` SET `id`=?,`expUID`=?,`time`=?,`context`=? WHERE `id`=?";
   }

   @Override
   public final String getDeleteStatementQuery() {
     return "DELETE FROM `ExpStatusData` WHERE `id`=?";
   }

   @Override
   public final String getCreationQuery() {
     // expUID is NOT NULL, so an entry whose expUID is null is rejected under the rollback
     // conflict action.
     return "CREATE TABLE IF NOT EXISTS `ExpStatusData`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `expUID` TEXT NOT NULL, `time` TEXT, `context` TEXT)";
   }

   @Override
   public final void loadFromCursor(FlowCursor cursor, ExpStatusData model) {
     model.setId(cursor.getIntOrDefault("id"));
     model.setExpUID(cursor.getStringOrDefault("expUID"));
     // Unlike the string columns, time is looked up by index so that a missing or NULL column can
     // be detected; in that case the converter is still called, with null.
     int index_time = cursor.getColumnIndex("time");
     if (index_time != -1 && !cursor.isNull(index_time)) {
       model.setTime(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_time)));
     } else {
       model.setTime(global_typeConverterDateConverter.getModelValue((Long)null));
     }
     model.setContext(cursor.getStringOrDefault("context"));
   }

   @Override
   public final boolean exists(ExpStatusData model, DatabaseWrapper wrapper) {
     // An id of 0 or below means the entry was never inserted, so the count query is skipped and
     // false is returned.
     return model.getId() > 0 && SQLite.selectCountOf().from(ExpStatusData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
   }

   @Override
   public final OperatorGroup getPrimaryConditionClause(ExpStatusData model) {
     OperatorGroup clause = OperatorGroup.clause();
     clause.and(id.eq(model.getId()));
     return clause;
   }

   private final com.raizlabs.android.dbflow.converter.DateConverter global_typeConverterDateConverter;

   static {
     id = new Property<Integer>((Class<ExpStatusData>)ExpStatusData.class, "id");

     expUID = new Property<String>((Class<ExpStatusData>)ExpStatusData.class, "expUID");

     // The getter looks up the adapter instance registered with FlowManager when the converter is
     // needed, because a static initializer has no adapter instance to read the converter from.
     time = new TypeConvertedProperty<Long, Date>((Class<ExpStatusData>)ExpStatusData.class, "time", true,
     new TypeConvertedProperty.TypeConverterGetter(){
       @Override
       public TypeConverter getTypeConverter(
           Class<?> tableClass) {
         ExpStatusData_Table adapter = (ExpStatusData_Table) FlowManager.getInstanceAdapter(tableClass);
         return adapter.global_typeConverterDateConverter;
       }
     }
     );

     context = new Property<String>((Class<ExpStatusData>)ExpStatusData.class, "context");
   }

   /**
    * Must stay after the static block: Java runs static initializers in textual order, so placing
    * this line earlier would fill the array with nulls.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{id,expUID,time,context};
 }
