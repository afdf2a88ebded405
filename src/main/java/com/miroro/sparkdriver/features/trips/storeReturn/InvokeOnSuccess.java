/*
 * Wraps a no-argument Kotlin callback as an RxJava Consumer of Trip; each accepted trip runs the
 * callback, and the trip value itself is ignored.
 */
package com.miroro.sparkdriver.features.trips.storeReturn;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function0;

public final class InvokeOnSuccess<T> implements Consumer<Trip> {
    public final Function0 onSuccess;

    public InvokeOnSuccess(Function0 function0) {
        this.onSuccess = function0;
    }

    @Override
    public void accept(Trip trip) {
        this.onSuccess.invoke();
    }
}
