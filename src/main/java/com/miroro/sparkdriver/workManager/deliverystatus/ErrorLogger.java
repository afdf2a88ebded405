/*
 * Logs each error it receives under the TaskStatusWorker tag, so a doOnError stage logs it while
 * the error still propagates.
 */
package com.miroro.sparkdriver.workManager.deliverystatus;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError("TaskStatusWorker", throwable, null);
    }
}
