package com.raizlabs.android.dbflow.structure.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowLog;

/**
 * Description: The main transaction class. Calling {@link #execute()} hands it to the
 * transaction manager of its database. If no {@link ErrorListener} is specified and
 * a {@link Throwable} occurs in the processing of the transaction, it is rethrown
 * wrapped in a {@link RuntimeException}.
 */
public final class Transaction {

    /**
     * The handler that is used to execute the callbacks on the main thread
     */
    private static Handler mainHandler;

    /**
     * Created lazily without locking. Two threads may each build one, but both are bound to the
     * main Looper, so either works.
     */
    static Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Callback when this transaction errors.
     */
    public interface ErrorListener {

        /**
         * Method that is called when a {@link Throwable} is thrown during execution of the transaction.
         */
        void onError(Transaction transaction, Throwable error);
    }

    /**
     * Interface that is called when this transaction is successful.
     */
    public interface SuccessListener {

        /**
         * Called when the entire transaction is successful.
         */
        void onSuccess(Transaction transaction);

    }

    /**
     * Builds the Transaction
     */
    public static final class TransactionBuilder {

        final DatabaseDefinition database;

        ErrorListener errorListener;

        SuccessListener successListener;

        final TransactionResultListener resultListener;

        String name;

        private boolean syncCallbacks;

        boolean useTransaction = true;

        public TransactionBuilder(TransactionResultListener resultListener, DatabaseDefinition database) {
            this.resultListener = resultListener;
            this.database = database;
        }

        /**
         * Sets a {@link ErrorListener} on the {@link Transaction}.
         */
        public TransactionBuilder setErrorListener(ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /**
         * Sets a {@link SuccessListener} on the {@link Transaction}.
         */
        public TransactionBuilder setSuccessListener(SuccessListener successListener) {
            this.successListener = successListener;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }

    final TransactionResultListener resultListener;

    final ErrorListener errorListener;

    final SuccessListener successListener;

    final boolean syncCallbacks;

    final String name;

    final DatabaseDefinition database;

    final boolean useTransaction;

    /**
     * Copies every builder field, so changing the builder afterwards does not affect this
     * transaction.
     */
    Transaction(TransactionBuilder builder) {
        database = builder.database;
        errorListener = builder.errorListener;
        successListener = builder.successListener;
        resultListener = builder.resultListener;
        name = builder.name;
        useTransaction = builder.useTransaction;
        syncCallbacks = builder.syncCallbacks;
    }

    public void execute() {
        database.getTransactionManager().addTransaction(this);
    }

    public void cancel() {
        database.getTransactionManager().cancelTransaction(this);
    }

    /**
     * Runs on the calling thread. The queue thread calls it for queued transactions.
     */
    public void runTransaction() {
        try {
            // useTransaction defaults to true in the builder.
            if (useTransaction) {
                database.executeTransaction(resultListener);
            } else {
                resultListener.onResult(database.getWritableDatabase());
            }
            // Success is reported only when the work returned without throwing.
            if (successListener != null) {
                if (syncCallbacks) {
                    successListener.onSuccess(this);
                } else {
                    // Posting delivers the callback on the main thread after this method has
                    // returned.
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            successListener.onSuccess(Transaction.this);
                        }
                    });
                }
            }
        } catch (final Throwable e) {
            // Catches every Throwable, including Errors, and always logs it before reporting.
            FlowLog.logError(e);
            if (errorListener != null) {
                if (syncCallbacks) {
                    errorListener.onError(Transaction.this, e);
                } else {
                    getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            errorListener.onError(Transaction.this, e);
                        }
                    });
                }
            } else {
                // With no error listener the failure escapes. On the queue thread this ends run()
                // and with it the thread.
                throw new RuntimeException("An exception occurred while executing a transaction", e);
            }
        }
    }
}
