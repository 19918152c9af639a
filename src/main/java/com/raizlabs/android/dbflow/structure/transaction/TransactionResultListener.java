/*
 * Callback that receives a DatabaseWrapper to do a transaction's database work.
 */
package com.raizlabs.android.dbflow.structure.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public interface TransactionResultListener {

    void onResult(DatabaseWrapper databaseWrapper);
}
