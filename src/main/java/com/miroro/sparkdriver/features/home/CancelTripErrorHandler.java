/*
 * Shared error callback for the order cancellation refresh in HomeTripsPresenter; it logs the
 * throwable under that presenter's tag.
 */
package com.miroro.sparkdriver.features.home;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class CancelTripErrorHandler<T>
implements Consumer {
    public static final CancelTripErrorHandler INSTANCE = new CancelTripErrorHandler<>();

    @Override
    public void accept(Object it) {
        AppUtilsKt.logError("HomeTripsPresenter", (Throwable)it, null);
    }
}
