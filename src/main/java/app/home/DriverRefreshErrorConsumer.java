package app.home;

import app.analytics.events.HomeTracker;

/**
 * A failed driver refresh is reported to analytics, and the message says the local copy is tried
 * next.
 */
public final class DriverRefreshErrorConsumer<T> implements r1.b.a0.d {
    public final HomeRepositories driverPresenter;

    @Override 
    public void accept(Object obj) {
        Throwable th = (Throwable) obj;
        HomeTracker homeTracker = this.driverPresenter.homeActivityAnalyticsManager;
        t1.m.c.k.d(th, "it");
        homeTracker.trackException(th, "Error on refreshing driver, try to get it locally");
    }

    public DriverRefreshErrorConsumer(HomeRepositories driverPresenter) {
        this.driverPresenter = driverPresenter;
    }
}
