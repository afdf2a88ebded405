/*
 * Shared error callback for the trip cancellation refresh in HomeTripsPresenter; it logs the
 * throwable under that presenter's tag.
 */
package com.miroro.sparkdriver.features.home;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class ReasonCancelErrorHandler<T>
implements Consumer {
    public static final ReasonCancelErrorHandler INSTANCE = new ReasonCancelErrorHandler<>();

    @Override
    public void accept(Object it) {
        AppUtilsKt.logError("HomeTripsPresenter", (Throwable)it, null);
    }
}
