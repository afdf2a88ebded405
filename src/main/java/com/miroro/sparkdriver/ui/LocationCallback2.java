/*
 * Adapts a Kotlin Function1 callback into an RxJava Consumer of Location, so a location Single can
 * report straight to it.
 */
package com.miroro.sparkdriver.ui;

import android.location.Location;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LocationCallback2<T> implements Consumer<Location> {
    public final Function1 success;

    public LocationCallback2(Function1 callback) {
        this.success = callback;
    }

    @Override
    public void accept(Location location) {
        Function1 callback = this.success;
        // A null location throws NullPointerException here, so the callback never receives null.
        Intrinsics.checkNotNullExpressionValue(location, "it");
        callback.invoke(location);
    }
}
