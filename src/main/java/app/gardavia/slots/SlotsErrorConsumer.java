package app.gardavia.slots;

import java.util.Objects;

import app.analytics.events.BaseAnalyticsEvents;

import t1.m.c.Intrinsics;

/**
 * Sends an analytics error event for a failed time-slots fetch; nothing else is done with the
 * error.
 */
public final class SlotsErrorConsumer<T> implements r1.b.a0.Consumer<Throwable> {

    public final GardaViaManager owner;

    @Override
    public final void accept(Throwable error) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.owner.analyticsManager;
        Intrinsics.d(error, "it");
        Objects.requireNonNull(baseAnalyticsEvents);
        Intrinsics.e(error, "exception");
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(error, "obbeFenTimeSlots", "Error in fetching Booster Offer slots."));
    }

    public SlotsErrorConsumer(GardaViaManager gardaViaManager) {
        this.owner = gardaViaManager;
    }
}
