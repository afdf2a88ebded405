/*
 * Reports a failed master barcode scan step to the interactor's analytics tracker with a fixed
 * message and the trip captured at construction; no view is updated and nothing is rethrown.
 */
package app.belnerel.scan.deliver;

import com.miroro.swift.belnerel.model.BelnerelTrip;

public final class MasterBarcodeScanErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final StopDeliveryInteractor this$0;
    public final BelnerelTrip trip;

    public MasterBarcodeScanErrorConsumer(StopDeliveryInteractor stopDeliveryInteractor, BelnerelTrip belnerelTrip) {
        this.this$0 = stopDeliveryInteractor;
        this.trip = belnerelTrip;
    }

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        this.this$0.tripAnalyticsManager.trackBelnerelError(throwable, "Error on master barcode scan success", this.trip);
    }
}
