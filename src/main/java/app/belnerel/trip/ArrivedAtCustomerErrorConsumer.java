/*
 * Acts as an RxJava error handler that reports a failed arrival-at-customer step to the trip
 * analytics tracker as an error tied to the trip.
 */
package app.belnerel.trip;

import androidx.annotation.NonNull;

import com.miroro.swift.belnerel.model.BelnerelTrip;

import io.reactivex.functions.Consumer;

public final class ArrivedAtCustomerErrorConsumer implements Consumer<Throwable> {

    @NonNull private final PickupDependencies dependencies;
    @NonNull private final BelnerelTrip trip;

    public ArrivedAtCustomerErrorConsumer(@NonNull final PickupDependencies dependencies,
            @NonNull final BelnerelTrip trip) {
        this.dependencies = dependencies;
        this.trip = trip;
    }

    @Override
    public void accept(final Throwable throwable) {
        // The throwable is only recorded, not rethrown. This handler leaves the screen unchanged.
        dependencies.tripAnalyticsManager.trackBelnerelError(throwable,
                "Error on arrival at customer's location ", trip);
    }
}
