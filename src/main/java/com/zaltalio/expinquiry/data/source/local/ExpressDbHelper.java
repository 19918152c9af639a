/*
 * Fetches one Express by its uid, limited to the user that LoggedUserProvider reports for the
 * given context; querySingle returns the matching row, or null when none matches.
 */
package com.zaltalio.expinquiry.data.source.local;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.zaltalio.expinquiry.data.Express;
import com.zaltalio.expinquiry.data.Express_Table;
import com.zaltalio.expinquiry.data.LoggedUserProvider;

public class ExpressDbHelper {
    public static Express getExpress(Context appContext, String primaryKey) {
        int userId = LoggedUserProvider.getLoggedUserId(appContext);
        return SQLite.select()
                .from(Express.class)
                .where(Express_Table.expUID.eq(primaryKey),
                        Express_Table.userID.eq(userId))
                .querySingle();
    }
}
