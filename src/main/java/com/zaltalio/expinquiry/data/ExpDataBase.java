/*
 * Supplies the database name and version constants and one migration that logs each of its three
 * phases and, in migrate, inserts a single User row with id -1 through the DatabaseWrapper it is
 * handed.
 */
package com.zaltalio.expinquiry.data;

import com.orhanobut.logger.Logger;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class ExpDataBase {

    public static final String NAME = "express";

    public static final int VERSION = 1;

    /**
     * DBFlow runs onPreMigrate, then migrate, then onPostMigrate; only migrate writes, and it does
     * so through the wrapper passed to it rather than opening its own connection.
     */
    public static class Migration0 extends BaseMigration {

        @Override
        public void onPreMigrate() {
            Logger.d("onPreMigrate");
        }

        @Override
        public void migrate(DatabaseWrapper database) {
            Logger.d("migrate");
            // seed a guest user
            SQLite.insert(User.class).columns(User_Table.id, User_Table.name, User_Table.gender)
                    .values(-1, "Guest", 1).execute(database);
        }

        @Override
        public void onPostMigrate() {
            Logger.d("onPostMigrate");
        }
    }

}
