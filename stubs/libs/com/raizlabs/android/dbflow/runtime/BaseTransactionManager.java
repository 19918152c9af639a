// A small stand-in for DBFlow, written for this app (ExpInquiry): only what the app calls.
package com.raizlabs.android.dbflow.runtime;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.transaction.Transaction;
import com.raizlabs.android.dbflow.structure.transaction.TransactionQueue;

/** Hands transactions to a queue, starting the queue on first use. */
public abstract class BaseTransactionManager {

    private final TransactionQueue queue;

    private final DatabaseDefinition databaseDefinition;

    public BaseTransactionManager(TransactionQueue queue, DatabaseDefinition databaseDefinition) {
        this.queue = queue;
        this.databaseDefinition = databaseDefinition;
    }

    public TransactionQueue getQueue() {
        return queue;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public void addTransaction(Transaction transaction) {
        queue.ensureStarted();
        queue.enqueue(transaction);
    }

    public void cancelTransaction(Transaction transaction) {
        queue.dequeue(transaction);
    }
}
