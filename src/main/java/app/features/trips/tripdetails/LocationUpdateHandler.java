/*
 * Kotlin one-argument function that passes each location update to the screen's presenter through
 * checkTripStarted. Updates that arrive while the screen behind the callback is not at least
 * started are dropped. Unit is returned in both cases.
 */
package app.features.trips.tripdetails;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdateHandler extends Lambda<Unit> implements Function1<Location, Unit> {
    public final LocationUpdatesCallback $callback;

    public LocationUpdateHandler(LocationUpdatesCallback callback) {
        super(1);
        this.$callback = callback;
    }

    @Override
    public Unit invoke(Location o) {
        Location location = o;
        Intrinsics.checkNotNullParameter(location, "it");
        if (app.util.AppUtilsKt.isAtLeastStarted(this.$callback.this$0)) {
            this.$callback.this$0.getPresenter().checkTripStarted(location);
        }
        return Unit.INSTANCE;
    }
}
