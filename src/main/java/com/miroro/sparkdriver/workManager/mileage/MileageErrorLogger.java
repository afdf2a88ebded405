/*
 * Logs each item it receives, cast to Throwable, under the MileageWorker tag; the single shared
 * instance serves as a doOnError callback.
 */
package com.miroro.sparkdriver.workManager.mileage;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class MileageErrorLogger<T> implements Consumer {
    public static final MileageErrorLogger INSTANCE = new MileageErrorLogger<>();

    @Override // Consumer
    public void accept(Object error) {
        AppUtilsKt.logError("MileageWorker", (Throwable) error, null);
    }
}
