/*
 * Maps ExpStatus to the ExpStatus table for DBFlow and cascades writes to its ExpStatusData
 * entries. The row is keyed by the expUID text column. Binding, SQL text and cursor loading cover
 * the six scalar columns, while the overridden save, insert, update and delete first act on the
 * parent row and then pass the list from getData to the ExpStatusData adapter. Loading a row from
 * a cursor also loads its entries. Conflicts on insert and update roll back.
 */
package com.zaltalio.expinquiry.data;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.List;

public final class ExpStatus_Table extends ModelAdapter<ExpStatus> {
   public static final Property<String> expUID;

   public static final Property<String> expNumber;

   public static final Property<String> expSpellName;

   public static final Property<Boolean> isCheck;

   public static final Property<Integer> state;

   public static final Property<String> expTextName;

   public ExpStatus_Table(com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
     super(databaseDefinition);
   }

   @Override
   public final Class<ExpStatus> getModelClass() {
     return ExpStatus.class;
   }

   @Override
   public final String getTableName() {
     return "`ExpStatus`";
   }

   @Override
   public final ExpStatus newInstance() {
     return new ExpStatus();
   }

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
     // Example: "state" is quoted to "`state`" and returns the state property; any name outside
     // the six columns throws.
     switch (QueryBuilder.quoteIfNeeded(columnName)) {
       case "`expUID`": {
         return expUID;
       }

       case "`expNumber`": {
         return expNumber;
       }

       case "`expSpellName`": {
         return expSpellName;
       }

       case "`isCheck`": {
         return isCheck;
       }

       case "`state`": {
         return state;
       }

       case "`expTextName`": {
         return expTextName;
       }

       default: {
         throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
       }
     }
   }

   @Override
   public final IProperty[] getAllColumnProperties() {
     return ALL_COLUMN_PROPERTIES;
   }

   @Override
   public final void bindToInsertValues(ContentValues values, ExpStatus model) {
     // There is no generated key here, so expUID is written exactly as the model holds it;
     // ExpStatus.generateDbOnlyFieldIfNeeded is what fills it from the spell name and number.
     values.put("`expUID`", model.getExpUID() != null ? model.getExpUID() : null);
     values.put("`expNumber`", model.getExpNumber() != null ? model.getExpNumber() : null);
     values.put("`expSpellName`", model.getExpSpellName() != null ? model.getExpSpellName() : null);
     // The boolean is stored as 1 or 0 in an INTEGER column; loadFromCursor reads it back with
     // getBoolean.
     values.put("`isCheck`", model.isCheck() ? 1 : 0);
     values.put("`state`", model.getState());
     values.put("`expTextName`", model.getExpTextName() != null ? model.getExpTextName() : null);
   }

   @Override
   public final void bindToInsertStatement(DatabaseStatement statement, ExpStatus model, int start) {
     // start offsets each slot; with start 0 the six values fill placeholders 1 to 6 of
     // getCompiledStatementQuery in column order.
     statement.bindStringOrNull(start + 1, model.getExpUID());
     statement.bindStringOrNull(start + 2, model.getExpNumber());
     statement.bindStringOrNull(start + 3, model.getExpSpellName());
     statement.bindLong(start + 4, model.isCheck() ? 1 : 0);
     statement.bindLong(start + 5, model.getState());
     statement.bindStringOrNull(start + 6, model.getExpTextName());
   }

   @Override
   public final void bindToUpdateStatement(DatabaseStatement statement, ExpStatus model) {
     // Slots 1 to 6 fill the SET list and slot 7 fills the WHERE clause with the same expUID, so
     // this binding never moves a row to another key.
     statement.bindStringOrNull(1, model.getExpUID());
     statement.bindStringOrNull(2, model.getExpNumber());
     statement.bindStringOrNull(3, model.getExpSpellName());
     statement.bindLong(4, model.isCheck() ? 1 : 0);
     statement.bindLong(5, model.getState());
     statement.bindStringOrNull(6, model.getExpTextName());
     statement.bindStringOrNull(7, model.getExpUID());
   }

   @Override
   public final void bindToDeleteStatement(DatabaseStatement statement, ExpStatus model) {
     statement.bindStringOrNull(1, model.getExpUID());
   }

   @Override
   public final String getCompiledStatementQuery() {
     return "INSERT OR ROLLBACK INTO `ExpStatus`(`expUID`,`expNumber`,`expSpellName`,`isCheck`,`state`,`expTextName`) VALUES (?,?,?,?,?,?)";
   }

   @Override
   public final String getUpdateStatementQuery() {
     return "UPDATE OR ROLLBACK `ExpStatus` SET `expUID`=?,`expNumber`=?,`expSpellName`=?,`isCheck`=?,`state`=?,`expTextName`=? WHERE `expUID`=?";
   }

   @Override
   public final String getDeleteStatementQuery() {
     return "DELETE FROM `ExpStatus` WHERE `expUID`=?";
   }

   @Override
   public final String getCreationQuery() {
     // expNumber and expSpellName are NOT NULL, so a status missing either one is rejected under
     // the rollback conflict action.
     return "CREATE TABLE IF NOT EXISTS `ExpStatus`(`expUID` TEXT, `expNumber` TEXT NOT NULL, `expSpellName` TEXT NOT NULL, `isCheck` INTEGER, `state` INTEGER, `expTextName` TEXT, PRIMARY KEY(`expUID`))";
   }

   @Override
   public final void loadFromCursor(FlowCursor cursor, ExpStatus model) {
     // expUID is set before the getData call at the end, because the entry query filters on it.
     model.setExpUID(cursor.getStringOrDefault("expUID"));
     model.setExpNumber(cursor.getStringOrDefault("expNumber"));
     model.setExpSpellName(cursor.getStringOrDefault("expSpellName"));
     int index_isCheck = cursor.getColumnIndex("isCheck");
     // A missing or NULL isCheck column reads as false.
     if (index_isCheck != -1 && !cursor.isNull(index_isCheck)) {
       model.setCheck(cursor.getBoolean(index_isCheck));
     } else {
       model.setCheck(false);
     }
     model.setState(cursor.getIntOrDefault("state"));
     model.setExpTextName(cursor.getStringOrDefault("expTextName"));
     // Loads and caches the entries at once, so every status read from the table carries its list,
     // newest first, at the cost of one extra query per row.
     model.getData();
   }

   @Override
   public final boolean exists(ExpStatus model, DatabaseWrapper wrapper) {
     // Counts rows whose expUID equals the model's; there is no id pre-check as in
     // ExpStatusData_Table, so this always runs the query.
     return SQLite.selectCountOf().from(ExpStatus.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
   }

   @Override
   public final OperatorGroup getPrimaryConditionClause(ExpStatus model) {
     OperatorGroup clause = OperatorGroup.clause();
     clause.and(expUID.eq(model.getExpUID()));
     return clause;
   }

   @Override
   public final boolean delete(ExpStatus model) {
     // The parent row is deleted first; getData then returns the cached list or, if none is
     // cached, queries the entries by expUID, which does not need the parent row to still exist.
     boolean successful = super.delete(model);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.getModelAdapter(ExpStatusData.class).deleteAll(managedList);
     }
     // break away relationship
     model.setData(null);
     // The result reflects only the parent row's delete; whether the entry deletes succeeded is
     // not reported.
     return successful;
   }

   @Override
   public final boolean delete(ExpStatus model, DatabaseWrapper wrapper) {
     // Same steps as delete(model), but each one runs on the given wrapper, so the parent and its
     // entries share that connection or transaction.
     boolean successful = super.delete(model, wrapper);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.getModelAdapter(ExpStatusData.class).deleteAll(managedList,wrapper);
     }
     // break away relationship
     model.setData(null);
     return successful;
   }

   @Override
   public final boolean save(ExpStatus model) {
     // The base adapter chooses insert or update for the parent, then saveAll does the same for
     // each entry; with no cached list, getData first reads the entries already stored and saves
     // those.
     boolean successful = super.save(model);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.getModelAdapter(ExpStatusData.class).saveAll(managedList);
     }
     return successful;
   }

   @Override
   public final long insert(ExpStatus model) {
     // Returns the parent's insert result only; entries inserted here get their new ids written
     // back through updateAutoIncrement.
     long id = super.insert(model);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.getModelAdapter(ExpStatusData.class).insertAll(managedList);
     }
     return id;
   }

   @Override
   public final boolean update(ExpStatus model) {
     // Entries are updated by id, so an entry with id 0 that was never stored matches no row.
     boolean successful = super.update(model);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.getModelAdapter(ExpStatusData.class).updateAll(managedList);
     }
     return successful;
   }

   @Override
   public final boolean save(ExpStatus model, DatabaseWrapper wrapper) {
     // The wrapper overloads repeat the parent-then-entries order of the methods above, running
     // every step on the given wrapper.
     boolean successful = super.save(model, wrapper);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.getModelAdapter(ExpStatusData.class).saveAll(managedList,wrapper);
     }
     return successful;
   }

   @Override
   public final long insert(ExpStatus model, DatabaseWrapper wrapper) {
     long id = super.insert(model, wrapper);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.getModelAdapter(ExpStatusData.class).insertAll(managedList,wrapper);
     }
     return id;
   }

   @Override
   public final boolean update(ExpStatus model, DatabaseWrapper wrapper) {
     boolean successful = super.update(model, wrapper);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.getModelAdapter(ExpStatusData.class).updateAll(managedList,wrapper);
     }
     return successful;
   }

   static {
     expUID = new Property<String>((Class<ExpStatus>)ExpStatus.class, "expUID");

     expNumber = new Property<String>((Class<ExpStatus>)ExpStatus.class, "expNumber");

     expSpellName = new Property<String>((Class<ExpStatus>)ExpStatus.class, "expSpellName");

     isCheck = new Property<Boolean>((Class<ExpStatus>)ExpStatus.class, "isCheck");

     state = new Property<Integer>((Class<ExpStatus>)ExpStatus.class, "state");

     expTextName = new Property<String>((Class<ExpStatus>)ExpStatus.class, "expTextName");
   }

   /**
    * Listed in the column order of the creation query; this line must follow the static block so
    * that the properties are already assigned.
    */
   public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{expUID,expNumber,expSpellName,isCheck,state,expTextName};
 }
