/*
 * Kotlin one-argument function that takes a Location, checks that it is non-null and, while the
 * owning activity is at least started, passes it to the presenter's checkTripStarted.
 */
package q.a.a.a.c.e.accepted;

import android.location.Location;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AcceptedLocationListener extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Location, kotlin.Unit> {
    public final com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedActivity owner;

    public AcceptedLocationListener(com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedActivity tripLocationObserver) {
        // Arity 1 for the Kotlin Lambda base, matching the single Location parameter.
        super(1);
        this.owner = tripLocationObserver;
    }

    @Override
    public final kotlin.Unit invoke(Location o) {
        Location location = o;
        // A null location fails here, before the lifecycle check.
        Intrinsics.checkNotNullParameter(location, "it");
        // Location updates only count while the screen is at least started
        if (AppUtilsKt.isAtLeastStarted(this.owner)) {
            this.owner.getPresenter().checkTripStarted(location);
        }
        // Returns Unit, so the caller gets no result back.
        return kotlin.Unit.INSTANCE;
    }
}
