/*
 * Acts as an RxJava error handler that records a failure to confirm arrival at the store as an
 * error tied to the trip.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;

public final class ArrivedAtStoreErrorConsumer implements Consumer<Throwable> {

    @NonNull private final PickupDependencies dependencies;
    @NonNull private final BelnerelTrip trip;

    public ArrivedAtStoreErrorConsumer(@NonNull final PickupDependencies dependencies,
            @NonNull final BelnerelTrip trip) {
        this.dependencies = dependencies;
        this.trip = trip;
    }

    @Override
    public void accept(final Throwable it) {
        // Only analytics is updated here. Nothing on the screen changes in this handler.
        dependencies.tripAnalyticsManager.trackBelnerelError(it,
                "Error on confirming arrival at store", trip);
    }
}
