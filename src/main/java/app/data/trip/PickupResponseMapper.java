/*
 * An Rx function that ignores its input and returns the pickup-ready response captured at
 * construction, so getPickupReadyStatus emits the server response once the local update succeeds.
 */
package app.data.trip;

import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;

import io.reactivex.functions.Function;

public final class PickupResponseMapper<T, R> implements Function {
    public final TripPickupReadyStatusResponse response;

    public PickupResponseMapper(TripPickupReadyStatusResponse tripPickupReadyStatusResponse) {
        this.response = tripPickupReadyStatusResponse;
    }

    @Override
    public Object apply(Object obj) {
        return this.response;
    }
}
