/*
 * Error callback for a driver refresh stream: it casts the emitted value to Throwable and reports
 * it through the analytics tracker held by the HomeRepositories object.
 */
package app.home;

import app.analytics.events.HomeTracker;

public final class DriverRefreshErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final HomeRepositories driverPresenter;

    @Override 
    public void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        HomeTracker homeTracker = this.driverPresenter.homeActivityAnalyticsManager;
        // A null Throwable throws NullPointerException here, before anything is tracked.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(throwable, "it");
        homeTracker.trackException(throwable, "Error on refreshing driver, try to get it locally");
    }

    public DriverRefreshErrorConsumer(HomeRepositories driverPresenter) {
        this.driverPresenter = driverPresenter;
    }
}
