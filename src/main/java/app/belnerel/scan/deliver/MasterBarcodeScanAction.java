/*
 * Sends an analytics event after a master barcode scan succeeds: it builds a trip event from the
 * captured trip with the strings belnerelTrip and masterBarcodeScanSuccess, adds the captured
 * orderId under orderId, and sends it through the same tracker.
 */
package app.belnerel.scan.deliver;

import app.analytics.events.BaseAnalyticsEvents;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.Objects;

public final class MasterBarcodeScanAction implements io.reactivex.functions.Action {
    public final String $orderId;
    public final StopDeliveryInteractor this$0;
    public final BelnerelTrip trip$inlined;

    public MasterBarcodeScanAction(StopDeliveryInteractor stopDeliveryInteractor, BelnerelTrip belnerelTrip, String orderId) {
        this.this$0 = stopDeliveryInteractor;
        this.trip$inlined = belnerelTrip;
        this.$orderId = orderId;
    }

    @Override
    public final void run() {
        BaseAnalyticsEvents analyticsEvents = this.this$0.tripAnalyticsManager;
        BelnerelTrip belnerelTrip = this.trip$inlined;
        String orderId = this.$orderId;
        // The null checks run inside run, not in the constructor, so a null tracker, trip or
        // orderId fails only when the action fires.
        Objects.requireNonNull(analyticsEvents);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(belnerelTrip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderId, "orderId");
        anivia.tracker.core.AnalyticsEvent buildBelnerelTripEvent = analyticsEvents.buildBelnerelTripEvent(belnerelTrip, "belnerelTrip", "masterBarcodeScanSuccess");
        // putValue adds the order id to the event in place; the event is checked for null
        // afterwards and only then sent.
        buildBelnerelTripEvent.putValue("orderId", orderId);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buildBelnerelTripEvent, "buildEventWithBelnerelT\u2026Object(ORDER_ID, orderId)");
        analyticsEvents.sendEvent(buildBelnerelTripEvent);
    }
}
