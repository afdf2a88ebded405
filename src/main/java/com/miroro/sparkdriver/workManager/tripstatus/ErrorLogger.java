/*
 * Logs every error it receives under the TripStatusWorker tag, and its single shared INSTANCE is
 * attached to the worker's result with doOnError.
 */
package com.miroro.sparkdriver.workManager.tripstatus;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        app.util.AppUtilsKt.logError("TripStatusWorker", it, null);
    }
}
