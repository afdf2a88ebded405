/*
 * Combines the trip and driver emitted by Single.zip into a kotlin Pair, trip first, so callers
 * read getFirst as the trip and getSecond as the driver. If the sources are swapped, the casts
 * throw ClassCastException.
 */
package com.miroro.sparkdriver.tracking;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

public final class TripDriverZipper<T1, T2, R> implements BiFunction {
    public static final TripDriverZipper INSTANCE;

    @Override
    public Object apply(Object tripValue, Object driverValue) {
        Trip trip = (Trip) tripValue;
        Driver driver = (Driver) driverValue;
        return new Pair<>(trip, driver);
    }

    static {
        INSTANCE = new TripDriverZipper();
    }
}
