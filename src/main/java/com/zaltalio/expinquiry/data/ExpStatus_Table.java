package com.zaltalio.expinquiry.data;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.annotation.ConflictAction;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.c_2;
import com.raizlabs.android.dbflow.sql.language.a.a_2;
import com.raizlabs.android.dbflow.sql.language.a.b;
import com.raizlabs.android.dbflow.sql.language.n;
import com.raizlabs.android.dbflow.sql.language.q;
import com.raizlabs.android.dbflow.structure.b.g;
import com.raizlabs.android.dbflow.structure.b.i;
import com.raizlabs.android.dbflow.structure.b.j;
import com.raizlabs.android.dbflow.structure.e;

import java.util.List;

/**
 * Maps ExpStatus keyed by expUID and cascades writes and deletes to its ExpStatusData list.
 */
public final class ExpStatus_Table extends e<ExpStatus> {
   public static final b<String> expUID;

   public static final b<String> expNumber;

   public static final b<String> expSpellName;

   public static final b<Boolean> isCheck;

   public static final b<Integer> state;

   public static final b<String> expTextName;

   public ExpStatus_Table(com.raizlabs.android.dbflow.config.b holderDefinition) {
     super(holderDefinition);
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
   public final b getProperty(String columnName) {
     switch (c_2.aj(columnName)) {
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
   public final a_2[] getAllColumnProperties() {
     return ALL_COLUMN_PROPERTIES;
   }

   @Override
   public final void bindToInsertValues(ContentValues values, ExpStatus model) {
     values.put("`expUID`", model.getExpUID() != null ? model.getExpUID() : null);
     values.put("`expNumber`", model.getExpNumber() != null ? model.getExpNumber() : null);
     values.put("`expSpellName`", model.getExpSpellName() != null ? model.getExpSpellName() : null);
     // Boolean stored as 1 or 0; a NULL read back becomes false in loadFromCursor.
     values.put("`isCheck`", model.isCheck() ? 1 : 0);
     values.put("`state`", model.getState());
     values.put("`expTextName`", model.getExpTextName() != null ? model.getExpTextName() : null);
   }

   @Override
   public final void bindToInsertStatement(g statement, ExpStatus model, int start) {
     statement.h(start + 1, model.getExpUID());
     statement.h(start + 2, model.getExpNumber());
     statement.h(start + 3, model.getExpSpellName());
     statement.bindLong(start + 4, model.isCheck() ? 1 : 0);
     statement.bindLong(start + 5, model.getState());
     statement.h(start + 6, model.getExpTextName());
   }

   @Override
   public final void bindToUpdateStatement(g statement, ExpStatus model) {
     statement.h(1, model.getExpUID());
     statement.h(2, model.getExpNumber());
     statement.h(3, model.getExpSpellName());
     statement.bindLong(4, model.isCheck() ? 1 : 0);
     statement.bindLong(5, model.getState());
     statement.h(6, model.getExpTextName());
     // Index 7 binds the current expUID for WHERE, so a changed key updates no row.
     statement.h(7, model.getExpUID());
   }

   @Override
   public final void bindToDeleteStatement(g statement, ExpStatus model) {
     statement.h(1, model.getExpUID());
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
     // expUID is the primary key but allows NULL in SQLite, so generateDbOnlyFieldIfNeeded should
     // set it before saving.
     return "CREATE TABLE IF NOT EXISTS `ExpStatus`(`expUID` TEXT, `expNumber` TEXT NOT NULL, `expSpellName` TEXT NOT NULL, `isCheck` INTEGER, `state` INTEGER, `expTextName` TEXT, PRIMARY KEY(`expUID`))";
   }

   @Override
   public final void loadFromCursor(j cursor, ExpStatus model) {
     model.setExpUID(cursor.ay("expUID"));
     model.setExpNumber(cursor.ay("expNumber"));
     model.setExpSpellName(cursor.ay("expSpellName"));
     int index_isCheck = cursor.getColumnIndex("isCheck");
     if (index_isCheck != -1 && !cursor.isNull(index_isCheck)) {
       model.setCheck(cursor.getBoolean(index_isCheck));
     } else {
       model.setCheck(false);
     }
     model.setState(cursor.az("state"));
     model.setExpTextName(cursor.ay("expTextName"));
     // Loading each row triggers a query for its status lines, one extra query per loaded
     // ExpStatus.
     model.getData();
   }

   @Override
   public final boolean exists(ExpStatus model, i wrapper) {
     return q.d().D(ExpStatus.class).a(getPrimaryConditionClause(model)).c(wrapper);
   }

   @Override
   public final n getPrimaryConditionClause(ExpStatus model) {
     n clause = n.rG();
     clause.b(expUID.bh(model.getExpUID()));
     return clause;
   }

   @Override
   public final boolean delete(ExpStatus model) {
     // Deletes the parent row first, then its cached or freshly queried children; children are
     // removed even if the parent delete failed.
     boolean successful = super.delete(model);
     // getData queries by expUID if not cached, so children stored in the database are deleted
     // even when not loaded.
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.y(ExpStatusData.class).deleteAll(managedList);
     }
     // break away relationship
     model.setData(null);
     return successful;
   }

   @Override
   public final boolean delete(ExpStatus model, i wrapper) {
     boolean successful = super.delete(model, wrapper);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.y(ExpStatusData.class).deleteAll(managedList,wrapper);
     }
     // break away relationship
     model.setData(null);
     return successful;
   }

   @Override
   public final boolean save(ExpStatus model) {
     // Cascade runs the same way for save, insert and update: parent first, then children via
     // getData. Children carry their own expUID, which the cascade does not set.
     boolean successful = super.save(model);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.y(ExpStatusData.class).saveAll(managedList);
     }
     return successful;
   }

   @Override
   public final long insert(ExpStatus model) {
     // Returns the parent's insert result only; child insert outcomes are not reported.
     long id = super.insert(model);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.y(ExpStatusData.class).insertAll(managedList);
     }
     return id;
   }

   @Override
   public final boolean update(ExpStatus model) {
     boolean successful = super.update(model);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.y(ExpStatusData.class).updateAll(managedList);
     }
     return successful;
   }

   @Override
   public final boolean save(ExpStatus model, i wrapper) {
     boolean successful = super.save(model, wrapper);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.y(ExpStatusData.class).saveAll(managedList,wrapper);
     }
     return successful;
   }

   @Override
   public final long insert(ExpStatus model, i wrapper) {
     long id = super.insert(model, wrapper);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.y(ExpStatusData.class).insertAll(managedList,wrapper);
     }
     return id;
   }

   @Override
   public final boolean update(ExpStatus model, i wrapper) {
     boolean successful = super.update(model, wrapper);
     List<ExpStatusData> managedList = model.getData();
     if (managedList != null) {
       FlowManager.y(ExpStatusData.class).updateAll(managedList,wrapper);
     }
     return successful;
   }

   static {
     expUID = new b<String>((Class<ExpStatus>)ExpStatus.class, "expUID");

     expNumber = new b<String>((Class<ExpStatus>)ExpStatus.class, "expNumber");

     expSpellName = new b<String>((Class<ExpStatus>)ExpStatus.class, "expSpellName");

     isCheck = new b<Boolean>((Class<ExpStatus>)ExpStatus.class, "isCheck");

     state = new b<Integer>((Class<ExpStatus>)ExpStatus.class, "state");

     expTextName = new b<String>((Class<ExpStatus>)ExpStatus.class, "expTextName");
   }

   public static final a_2[] ALL_COLUMN_PROPERTIES = new a_2[]{expUID,expNumber,expSpellName,isCheck,state,expTextName};
 }
