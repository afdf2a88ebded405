/*
 * Click handler for a trip card's start button. Each time it is invoked, it emits the captured
 * trip to the start-trip observer and returns Unit.
 */
package app.trip.list.items;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TripStartLambda extends Lambda implements Function0 {
    public final /* synthetic */ Observer $startTripObserver;
    public final /* synthetic */ Trip $trip;

    @Override
    public Object invoke() {
        this.$startTripObserver.onNext(this.$trip);
        return Unit.INSTANCE;
    }

    public TripStartLambda(Trip trip, Observer startTripObserver) {
        super(0);
        this.$trip = trip;
        this.$startTripObserver = startTripObserver;
    }
}
