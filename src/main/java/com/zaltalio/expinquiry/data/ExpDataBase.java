package com.zaltalio.expinquiry.data;

import com.orhanobut.logger.d;
import com.raizlabs.android.dbflow.sql.a.a_2;
import com.raizlabs.android.dbflow.sql.language.q;
import com.raizlabs.android.dbflow.structure.b.i;

public class ExpDataBase {

    public static final String NAME = "express";

    public static final int VERSION = 1;

    public static class Migration0 extends a_2 {

        @Override
        public void onPreMigrate() {
            d.bc("onPreMigrate");
        }

        @Override
        public void migrate(i database) {
            d.bc("migrate");
            // seed a guest user
            q.G(User.class).a(User_Table.id, User_Table.name, User_Table.gender)
                    .c(-1, "Guest", 1).e(database);
        }

        @Override
        public void onPostMigrate() {
            d.bc("onPostMigrate");
        }
    }

}
