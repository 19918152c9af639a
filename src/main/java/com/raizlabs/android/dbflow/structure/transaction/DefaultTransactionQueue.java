/*
 * Builds a transaction manager for one database whose queue is a new named TransactionThread,
 * handing both to the BaseTransactionManager constructor.
 */
package com.raizlabs.android.dbflow.structure.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.runtime.BaseTransactionManager;

/**
 * Description: Basic transaction queue that asynchronously handles transactions.
 */
public class DefaultTransactionQueue extends BaseTransactionManager {

    public DefaultTransactionQueue(DatabaseDefinition config) {
        super(new TransactionThread("DBFlow Transaction Queue"), config);
    }
}
