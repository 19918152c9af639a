// Hand-written in place of the class DBFlow's annotation processor would generate for this app.
package com.raizlabs.android.dbflow.config;

import com.zaltalio.expinquiry.data.ExpDataBase;
import com.zaltalio.expinquiry.data.ExpStatusData_Table;
import com.zaltalio.expinquiry.data.ExpStatus_Table;
import com.zaltalio.expinquiry.data.Express_Table;
import com.zaltalio.expinquiry.data.UserToken_Table;
import com.zaltalio.expinquiry.data.User_Table;

/**
 * The database "express" (ExpDataBase): its five table adapters and Migration0 (version 0, seeds
 * the Guest user when the database is created).
 */
public final class ExpDataBase_Database extends DatabaseDefinition {

    /**
     * Each adapter is registered with this definition and the holder; ExpStatus_Table alone is
     * built without the holder. A new table needs one more call here.
     */
    public ExpDataBase_Database(DatabaseHolder holder) {
        addModelAdapter(new Express_Table(holder, this), holder);
        addModelAdapter(new ExpStatus_Table(this), holder);
        addModelAdapter(new ExpStatusData_Table(holder, this), holder);
        addModelAdapter(new User_Table(holder, this), holder);
        addModelAdapter(new UserToken_Table(holder, this), holder);
        // Because it is keyed to version 0, this migration runs when the database is created, not
        // on an upgrade.
        addMigration(0, new ExpDataBase.Migration0());
    }

    @Override
    public String getDatabaseName() {
        return ExpDataBase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return ExpDataBase.VERSION;
    }
}
