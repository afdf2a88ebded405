/*
 * Logs any error from the cancelTripOrders load under the NewTripPresenter tag, passing the
 * throwable on.
 */
package com.miroro.sparkdriver.features.trips.newTrip;

import io.reactivex.functions.Consumer;

import app.util.AppUtilsKt;

public final class TripLoadErrorLogger implements Consumer<Throwable> {
    public static final TripLoadErrorLogger INSTANCE = new TripLoadErrorLogger();

    @Override
    public final void accept(Throwable t) {
        AppUtilsKt.logError("NewTripPresenter", t, null);
    }
}
