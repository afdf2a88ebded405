/*
 * Handles active-trip load failures from handleLocation by logging a fixed info message under the
 * presenter's tag, without the throwable.
 */
package com.miroro.sparkdriver.features.trips.newTrip;

import io.reactivex.functions.Consumer;

import app.util.AppUtilsKt;

public final class TripNullErrorLogger implements Consumer<Throwable> {
    public static final TripNullErrorLogger INSTANCE = new TripNullErrorLogger();

    @Override
    public final void accept(Throwable t) {
        AppUtilsKt.logInfo("NewTripPresenter", "Trip is null... See what's going on...");
    }
}
