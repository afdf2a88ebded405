/*
 * Records a containerDelivered progress event for the trip captured at construction through the
 * interactor's analytics tracker; the trip is stored because an RxJava Action's run takes no
 * arguments.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;

public final class ContainerDeliveredAction implements io.reactivex.functions.Action {
    public final StopDeliveryInteractor this$0;
    public final BelnerelTrip trip$inlined;

    public ContainerDeliveredAction(StopDeliveryInteractor stopDeliveryInteractor, BelnerelTrip belnerelTrip) {
        this.this$0 = stopDeliveryInteractor;
        this.trip$inlined = belnerelTrip;
    }

    @Override
    public final void run() {
        this.this$0.tripAnalyticsManager.trackBelnerelProgress(this.trip$inlined, "containerDelivered");
    }
}
