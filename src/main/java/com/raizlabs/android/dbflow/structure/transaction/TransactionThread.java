/*
 * Runs queued Transactions one at a time on its own background thread. enqueue and dequeue add and
 * remove items while holding a lock on the queue, and a transaction already queued is not added
 * again. run blocks on take and calls runTransaction for each item. ensureStarted starts the
 * thread. An interrupt ends the loop only when quitting is set, and in that case it clears the
 * queue first; otherwise the loop goes back to waiting.
 */
package com.raizlabs.android.dbflow.structure.transaction;

import android.os.Looper;
import android.os.Process;

import com.raizlabs.android.dbflow.config.FlowLog;

import java.util.concurrent.LinkedBlockingQueue;

public class TransactionThread extends Thread implements TransactionQueue {

    private boolean quitting = false;

    private final LinkedBlockingQueue<Transaction> queue = new LinkedBlockingQueue<>();

    public TransactionThread(String name) {
        super(name);
    }

    @Override
    public void run() {
        Looper.prepare();
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            final Transaction transaction;
            try {
                transaction = queue.take();
            } catch (InterruptedException e) {
                // thread was interrupted, if quitting, clear the queue.
                synchronized (this) {
                    if (quitting) {
                        synchronized (queue) {
                            queue.clear();
                        }
                        return;
                    }
                }
                continue;
            }

            if (!quitting) {
                // runTransaction rethrows as a RuntimeException when the transaction has no error
                // listener, and that exception leaves this loop and ends the thread.
                transaction.runTransaction();
            }
        }
    }

    @Override
    public void enqueue(Transaction transaction) {
        synchronized (queue) {
            // The contains check keeps the same transaction from being queued twice; Transaction
            // does not override equals, so this compares identity.
            if (!queue.contains(transaction)) {
                queue.add(transaction);
            }
        }
    }

    @Override
    public void dequeue(Transaction transaction) {
        synchronized (queue) {
            if (queue.contains(transaction)) {
                queue.remove(transaction);
            }
        }
    }

    @Override
    public void ensureStarted() {
        synchronized (this) {
            // A Thread can be started only once. After it has ended, isAlive is false and start
            // throws IllegalThreadStateException, which is logged here and not rethrown.
            if (!isAlive()) {
                try {
                    start();
                } catch (IllegalThreadStateException ise) {
                    FlowLog.log(FlowLog.Level.E, ise);
                }
            }
        }
    }
}
