/*
 * Click action that sends the trip to the observer each time it is invoked, with no position
 * attached. Repeated invocations send the same trip again.
 */
package app.home.items;

import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TripStartAction extends Lambda implements Function0 {
    public final Observer $observer;
    public final Trip $trip;

    public TripStartAction(Observer observer, Trip trip, boolean isFirst, boolean canPickUp, boolean showActions) {
        super(0);
        this.$observer = observer;
        this.$trip = trip;
    }

    @Override
    public Object invoke() {
        this.$observer.onNext(this.$trip);
        return kotlin.Unit.INSTANCE;
    }
}
