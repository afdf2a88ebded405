/*
 * Attached by deliverStop through doOnError, it reports the failure with the trip to analytics;
 * since doOnError does not consume errors, the failure still reaches the subscriber.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;

public final class StopDeliveryErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final StopDeliveryInteractor this$0;
    public final BelnerelTrip trip;

    public StopDeliveryErrorConsumer(StopDeliveryInteractor stopDeliveryInteractor, BelnerelTrip belnerelTrip) {
        this.this$0 = stopDeliveryInteractor;
        this.trip = belnerelTrip;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.this$0.tripAnalyticsManager.trackBelnerelError(throwable, "Error on stop delivery", this.trip);
    }
}
