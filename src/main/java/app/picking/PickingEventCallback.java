/*
 * Kotlin Function1 handed to the picking SDK as the event callback for one started trip. Each call
 * sends an analytics event with the event name and order number. It then maps the event to a
 * PickingEventType and completes the Single from TripStartEmitter with it. The Single never fails
 * from here: unknown or null events become ERROR.
 */
package app.picking;

import com.miroro.gif.model.EventInfo;
import com.miroro.gif.model.PickingEvents;
import com.miroro.gif.model.TripInfo;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.BaseAnalyticsEvents;

import io.reactivex.SingleEmitter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PickingEventCallback extends Lambda implements kotlin.jvm.functions.Function1 {
    public final TripInfo tripInfo;
    public final TripStartEmitter tripStartEmitter;
    public final SingleEmitter emitter;

    public PickingEventCallback(TripInfo tripInfo, TripStartEmitter tripStartEmitter, SingleEmitter emitter) {
        super(1);
        this.tripInfo = tripInfo;
        this.tripStartEmitter = tripStartEmitter;
        this.emitter = emitter;
    }

    @Override
    public Object invoke(Object o) {
        EventInfo event = (EventInfo) o;
        PickingEventType errorType = PickingEventType.ERROR;
        Intrinsics.checkNotNullParameter(event, "event");

        // Read from the trip when the event arrives; a null number throws here before any event is
        // sent, although TripStartEmitter requires it before picking starts.
        String customerOrderNbr = tripInfo.getCustomerOrderNbr();
        Intrinsics.checkNotNullExpressionValue(customerOrderNbr, "it.customerOrderNbr");
        BaseAnalyticsEvents tracker = tripStartEmitter.pickingManager.analyticsManager;
        AnalyticsEvent analyticsEvent = tracker.buildEvent2("pickingSdk", "actionPickingEvent");
        // With a name, the event records the callback name and the order id. Without one, a fixed
        // marker is recorded and the order id is left out.
        if (event.getEventName() != null) {
            String name = event.getEventName().name();
            if (name != null) {
                analyticsEvent.params.put("pickingCallback", name);
            } else {
                analyticsEvent.params.remove("pickingCallback");
            }
            analyticsEvent.params.put("orderId", customerOrderNbr);
        } else {
            analyticsEvent.params.put("pickingCallback", "NullPointerException() at Gif");
        }
        tracker.sendEvent(analyticsEvent);

        PickingEvents eventName = event.getEventName();
        if (eventName != null) {
            // first event is a cancel, second a checkout, everything else an error
            int ordinal = eventName.ordinal();
            if (ordinal == 0) {
                emitter.onSuccess(PickingEventType.PICK_CANCEL);
            } else if (ordinal == 1) {
                emitter.onSuccess(PickingEventType.CONFIRM_CHECKOUT);
            } else if (ordinal == 2) {
                // Ordinal 2 and any later constant both map to ERROR. Because the mapping follows
                // the declaration order of PickingEvents, reordering its constants changes which
                // outcome is emitted.
                emitter.onSuccess(errorType);
            } else {
                emitter.onSuccess(errorType);
            }
        } else {
            emitter.onSuccess(errorType);
        }
        // The outcome of the picking flow travels through the emitter, not through this return
        // value.
        return Unit.INSTANCE;
    }
}
