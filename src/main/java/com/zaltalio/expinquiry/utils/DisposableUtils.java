/*
 * Disposes the given RxJava disposable, doing nothing when it is null or already disposed.
 */
package com.zaltalio.expinquiry.utils;

import io.reactivex.disposables.Disposable;

public class DisposableUtils {

    public static void disposeIfActive(Disposable disposable) {
        OptionalValue.ofNullable(disposable)
                .filter(d -> !d.isDisposed())
                .ifPresent(Disposable::dispose);
    }
}
