/*
 * Kotlin one-argument function that logs an info line under "HomeTripsPresenter" with the Trip's
 * string form after a cancelled-trip prefix, then returns Unit.
 */
package app.home;

import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TripLocationLogger extends Lambda<Unit> implements Function1<Trip, Unit>{

    public static final TripLocationLogger INSTANCE = new TripLocationLogger();

    public TripLocationLogger(){
       // super(1) tells the Kotlin runtime this lambda takes one parameter.
       super(1);
    }

    @Override
    public Unit invoke(Trip trip) {
        app.util.AppUtilsKt.logInfo("HomeTripsPresenter", "onCancelledTripLocationReceived:" + trip);
        return Unit.INSTANCE;
    }
}
