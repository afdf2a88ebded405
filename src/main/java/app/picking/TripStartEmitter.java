/*
 * Subscribe hook behind PickingManager.observeEvents. It checks that the manager was started and
 * that the trip has an order number, user id, user name and shopper phone. It then reports the
 * trip to analytics and starts picking with a PickingEventCallback that completes the Single. A
 * missing value sends an error event with the trip params and throws TripInfoNotSetException.
 * Single.create delivers that exception, like the one from ensureInitialized, to the subscriber as
 * an error.
 */
package app.picking;

import com.miroro.gif.model.TripInfo;
import com.miroro.sparkdriver.thirdparty.TripInfoNotSetException;

import anivia.tracker.core.AnalyticsEvent;
import app.analytics.events.TripInfoTracker;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import kotlin.jvm.internal.Intrinsics;

public final class TripStartEmitter<T> implements SingleOnSubscribe<PickingEventType> {

    public final PickingManager pickingManager;

    public TripStartEmitter(PickingManager pickingManager) {
        this.pickingManager = pickingManager;
    }

    @Override
    public final void subscribe(SingleEmitter<PickingEventType> emitter) {
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        pickingManager.ensureInitialized();
        TripInfo trip = this.pickingManager.tripInfo;
        if (trip != null) {
            // The customer phone number is not among these checks, so it may still be null when
            // picking starts.
            if ((trip.getCustomerOrderNbr() == null)
                    || (trip.getUserId() == null)
                    || (trip.getUserName() == null)
                    || (trip.getShopperPhoneNbr() == null)
            ) {
                RuntimeException e = new TripInfoNotSetException();

                String message = e.getMessage();
                if (message != null) {
                    TripInfoTracker tracker = pickingManager.analyticsManager;
                    AnalyticsEvent event = tracker.buildEvent2("pickingSdk", "error");
                    event.putValue("tripInfo", tracker.buildTripInfoParams(trip));
                    event.params.put("errorMessage", message);
                    Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.PIC\u2026OR_MESSAGE, errorMessage)");
                    tracker.sendEvent(event);
                }
                throw e;
            }

            TripInfoTracker tracker = pickingManager.analyticsManager;
            AnalyticsEvent event = tracker.buildEvent2("pickingSdk", "actionDataPassedToGIF");
            event.putValue("tripInfo", tracker.buildTripInfoParams(trip));
            Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EventType.PIC\u2026setTripInfoMap(tripInfo))");
            tracker.sendEvent(event);

            // The emitter completes only when the SDK calls back. No cancel action is registered,
            // so disposing the Single does not stop picking.
            pickingManager.sdk.startPicking(trip,
                    new PickingEventCallback(trip, this, emitter));
        }
    }
}
