/*
 * Presenter for an AlneZaView that keeps a TripCompletionManager and a TripEventLogger from its
 * constructor, rejecting null for either. It also carries driver and trip fields that the
 * constructor leaves null.
 */
package com.miroro.sparkdriver.features.cspd.alneZa;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.trips.complete.TripCompletionManager;
import app.alneza.AlneZaView;
import app.analytics.events.TripEventLogger;

import kotlin.jvm.internal.Intrinsics;

public final class AlneZaPresenter extends LifecyclePresenter<AlneZaView> {
    public final TripEventLogger tripAnalyticsManager;
    /**
     * Null until assigned from outside; the constructor sets neither this nor trip.
     */
    public Driver driver;
    public final TripCompletionManager interactor;
    public Trip trip;

    public AlneZaPresenter(TripCompletionManager tripCompletionManager, TripEventLogger tripEventLogger) {
        Intrinsics.checkNotNullParameter(tripCompletionManager, "interactor");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.interactor = tripCompletionManager;
        this.tripAnalyticsManager = tripEventLogger;
    }
}
