/*
 * Logs every error it receives under the UpdateContainerWorker tag, and UpdateContainerWorker
 * attaches its single INSTANCE with doOnError.
 */
package com.miroro.sparkdriver.workManager.updatecontainer;

import io.reactivex.functions.Consumer;

final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public final void accept(Throwable it) {
        app.util.AppUtilsKt.logError("UpdateContainerWorker", it, null);
    }
}
