/*
 * Presenter for an ElviRexListener that keeps an ElviRexRepositoryHolder and a TripEventLogger
 * from its constructor, rejecting null for either. Its driver, task and trip fields are left null
 * by the constructor.
 */
package com.miroro.sparkdriver.features.cspd.pod;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.elvirex.ElviRexListener;
import app.elvirex.ElviRexRepositoryHolder;
import app.analytics.events.TripEventLogger;

import kotlin.jvm.internal.Intrinsics;

public final class ElviRexPresenter extends LifecyclePresenter<ElviRexListener> {
    public final TripEventLogger tripAnalyticsManager;
    public Driver driver;
    public final ElviRexRepositoryHolder interactor;
    /**
     * Task, driver and trip are public and mutable, so whoever uses the presenter must fill them
     * before relying on them.
     */
    public Task task;
    public Trip trip;

    public ElviRexPresenter(ElviRexRepositoryHolder elviRexRepositoryHolder, TripEventLogger tripEventLogger) {
        Intrinsics.checkNotNullParameter(elviRexRepositoryHolder, "interactor");
        Intrinsics.checkNotNullParameter(tripEventLogger, "tripAnalyticsManager");
        this.interactor = elviRexRepositoryHolder;
        this.tripAnalyticsManager = tripEventLogger;
    }
}
