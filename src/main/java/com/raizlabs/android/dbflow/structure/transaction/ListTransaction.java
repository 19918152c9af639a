package com.raizlabs.android.dbflow.structure.transaction;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Description: Simple transaction that iterates over the models specified and hands each of them
 * to the {@link ItemResultListener}.
 */
public class ListTransaction<TModel> implements TransactionResultListener {

    public interface ItemResultListener<TModel> {
        /**
         * Called for each model in the transaction.
         */
        void onItemResult(TModel model, DatabaseWrapper databaseWrapper);
    }

    public interface ProgressListener<TModel> {

        /**
         * Called for every item processed in this transaction.
         */
        void onProgress(long progress, long total, TModel model);

    }

    final boolean syncCallbacks;

    final List<TModel> models;

    final ProgressListener<TModel> progressListener;

    final ItemResultListener<TModel> itemResultListener;

    /**
     * Keeps the builder's own list rather than a copy, so models added to the builder after
     * build() are also processed.
     */
    ListTransaction(ListTransactionBuilder<TModel> builder) {
        progressListener = builder.progressListener;
        models = builder.models;
        itemResultListener = builder.itemResultListener;
        syncCallbacks = builder.syncCallbacks;
    }

    @Override
    public void onResult(DatabaseWrapper databaseWrapper) {
        if (models != null) {
            final int size = models.size();
            // Size is read once. Progress is zero-based: three models report 0/3, 1/3, then 2/3,
            // never 3/3.
            for (int i=0; i<size; i++) {
                final TModel model = models.get(i);
                // Called for every entry, including nulls added through addModel. The listener is
                // required, since no null check guards it.
                itemResultListener.onItemResult(model, databaseWrapper);

                if(progressListener != null) {
                    if (syncCallbacks) {
                        progressListener.onProgress(i, size, model);
                    } else {
                        // Copies i so the posted callback can use it. Posted callbacks run later
                        // on the main thread, possibly after the whole list is done.
                        final int current = i;
                        Transaction.getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                progressListener.onProgress(current, size, model);
                            }
                        });
                    }
                }
            }
        }
    }

    public static final class ListTransactionBuilder<TModel> {

        private final ItemResultListener<TModel> itemResultListener;

        ProgressListener<TModel> progressListener;

        List<TModel> models = new ArrayList<>();

        private boolean syncCallbacks;

        /**
         * Creates an builder
         *
         * @param itemResultListener Interface that will be called back for each model in this transaction
         */
        public ListTransactionBuilder(ItemResultListener<TModel> itemResultListener) {
            this.itemResultListener = itemResultListener;
        }

        /**
         * Adds single model to transact
         */
        public ListTransactionBuilder<TModel> addModel(TModel model) {
            models.add(model);
            return this;
        }

        /**
         * Add a collection of models to transact
         */
        public ListTransactionBuilder<TModel> addModels(Collection<? extends TModel> models) {
            // A null collection is ignored, but null elements inside a collection are added.
            if (models != null) {
                this.models.addAll(models);
            }
            return this;
        }

        public ListTransaction<TModel> build() {
            return new ListTransaction<>(this);
        }
    }
}
