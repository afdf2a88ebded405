/*
 * Consumer that hands each emitted list to the presenter's logger as cold-chain timers; it only
 * logs.
 */
package app.trip.actions;

import java.util.List;

import app.analytics.events.TripEventLogger;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnsListConsumer<T> implements Consumer {
    public final TripActions presenter;

    public ReturnsListConsumer(TripActions tripActions) {
        this.presenter = tripActions;
    }

    @Override
    public void accept(Object o) {
        List list = (List) o;
        TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
        // A null list throws here before logging.
        Intrinsics.checkNotNullExpressionValue(list, "it");
        tripEventLogger.logColdChainTimers(list);
    }
}
