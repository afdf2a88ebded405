package app.trip.actions;

import java.util.List;

import app.analytics.events.TripEventLogger;

import r1.b.a0.d;

public final class TripListConsumer<T> implements d {
    public final TripActions this$0;

    public TripListConsumer(TripActions tripActions) {
        this.this$0 = tripActions;
    }

    /**
     * Passes the emitted list unchanged to logColdChainTimers.
     */
    @Override
    public void accept(Object o) {
        List list = (List) o;
        TripEventLogger tripEventLogger = this.this$0.tripAnalyticsManager;
        t1.m.c.k.d(list, "it");
        tripEventLogger.logColdChainTimers(list);
    }
}
