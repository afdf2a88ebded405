/*
 * Success consumer that reports each received GardaViaSlots value as an analytics success event
 * through the manager's analyticsManager, with the value's toString stored as responseData. It is
 * the success counterpart of SlotsErrorConsumer, which reports failures under the same event name.
 */
package app.gardavia.slots;

import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaSlots;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;
import anivia.tracker.core.AnalyticsEvent;

import kotlin.jvm.internal.Intrinsics;

public final class SlotsSuccessConsumer<T> implements io.reactivex.functions.Consumer<GardaViaSlots> {

    public final GardaViaManager owner;

    @Override
    public final void accept(GardaViaSlots gardaViaSlots) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.owner.analyticsManager;
        // gardaViaSlots must be non-null, since toString is called on it directly.
        String response = gardaViaSlots.toString();
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.checkNotNullParameter(response, "response");
        // Uses the obbeFenTimeSlots event name, which is separate from the time-range event
        // in GardaViaManager.
        AnalyticsEvent buildTimeSlotSuccess = baseAnalyticsEvents.buildEvent2("obbeFenTimeSlots", "success");
        // The event is freshly built just above, so this key holds only this response when the
        // event is sent.
        buildTimeSlotSuccess.params.put("responseData", response);
        Intrinsics.checkNotNullExpressionValue(buildTimeSlotSuccess, "buildTimeSlotSuccess()\n \u2026.RESPONSE_DATA, response)");
        baseAnalyticsEvents.sendEvent(buildTimeSlotSuccess);
    }

    public SlotsSuccessConsumer(GardaViaManager gardaViaManager) {
        this.owner = gardaViaManager;
    }

}
