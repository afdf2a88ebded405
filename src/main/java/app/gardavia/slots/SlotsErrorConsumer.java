/*
 * Error consumer that sends an analytics error event named obbeFenTimeSlots, with a fixed message
 * about fetching slots, through the manager's analyticsManager. A null error throws before any
 * event is built.
 */
package app.gardavia.slots;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;

import kotlin.jvm.internal.Intrinsics;

public final class SlotsErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {

    public final GardaViaManager owner;

    @Override
    public final void accept(Throwable error) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.owner.analyticsManager;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.checkNotNullParameter(error, "exception");
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(error, "obbeFenTimeSlots", "Error in fetching Booster Offer slots."));
    }

    public SlotsErrorConsumer(GardaViaManager gardaViaManager) {
        this.owner = gardaViaManager;
    }
}
