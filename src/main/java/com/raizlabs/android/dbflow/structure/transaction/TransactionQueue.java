package com.raizlabs.android.dbflow.structure.transaction;

/**
 * Description: Implement this class to run transactions in a custom manner.
 */
public interface TransactionQueue {

    /**
     * Enqueues this transaction.
     */
    void enqueue(Transaction transaction);

    /**
     * Removes this transaction, if it exist.
     */
    void dequeue(Transaction transaction);

    /**
     * Ensures that the transaction queue is started.
     */
    void ensureStarted();
}
