/*
 * A stateless callback that logs a failed location lookup under the CallCustomerPresenter tag and
 * returns Unit, so it can serve as the error handler of a Kotlin subscribeBy.
 */
package com.miroro.sparkdriver.features.trips;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit> {
    /**
     * One shared instance is enough because the callback keeps no state.
     */
    public static final LocationErrorLogger INSTANCE = new LocationErrorLogger();

    public LocationErrorLogger() {
        super(1);
    }

    @Override
    public Unit invoke(Throwable error) {
        Intrinsics.checkNotNullParameter(error, "it");
        AppUtilsKt.logError("CallCustomerPresenter", error, "Error while retrieving location");
        return Unit.INSTANCE;
    }
}
