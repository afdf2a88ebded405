/*
 * Shared error callback for the available offers count request; it logs the throwable under the
 * HomeTripsPresenter tag.
 */
package com.miroro.sparkdriver.features.home;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AvailableOffersErrorHandler<T>
implements Consumer {
    public static final AvailableOffersErrorHandler INSTANCE = new AvailableOffersErrorHandler<>();

    @Override
    public void accept(Object it) {
        AppUtilsKt.logError("HomeTripsPresenter", (Throwable)it, null);
    }
}
