/*
 * Records a stopDelivered event for the captured trip through trackBelnerelCompletion, whereas
 * ContainerDeliveredAction reports through trackBelnerelProgress; the trip is held because run
 * takes no arguments.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;

public final class StopDeliveredEventAction implements io.reactivex.functions.Action {
    public final StopDeliveryInteractor this$0;
    public final BelnerelTrip trip$inlined;

    public StopDeliveredEventAction(StopDeliveryInteractor stopDeliveryInteractor, BelnerelTrip belnerelTrip) {
        this.this$0 = stopDeliveryInteractor;
        this.trip$inlined = belnerelTrip;
    }

    @Override
    public final void run() {
        this.this$0.tripAnalyticsManager.trackBelnerelCompletion(this.trip$inlined, "stopDelivered");
    }
}
