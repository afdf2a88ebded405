/*
 * Success callback for the cold chain expiry request. It passes the emitted list of expiry details
 * to logColdChainTimers on the captured TripActions' logger and leaves the emitted value
 * unchanged.
 */
package app.trip.actions;

import java.util.List;

import app.analytics.events.TripEventLogger;

import io.reactivex.functions.Consumer;

public final class TripListConsumer<T> implements Consumer {
    public final TripActions this$0;

    public TripListConsumer(TripActions tripActions) {
        this.this$0 = tripActions;
    }

    @Override
    public void accept(Object o) {
        List list = (List) o;
        TripEventLogger tripEventLogger = this.this$0.tripAnalyticsManager;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "it");
        tripEventLogger.logColdChainTimers(list);
    }
}
