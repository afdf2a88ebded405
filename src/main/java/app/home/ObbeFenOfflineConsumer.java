/*
 * Consumer whose Long value is ignored: every emission performs the same two steps, using the
 * presenter's view and analytics manager as they are at that moment.
 */
package app.home;

import com.miroro.sparkdriver.features.home.HomePresenter;

import app.analytics.events.BaseAnalyticsEvents;

import io.reactivex.functions.Consumer;

/**
 * Shows the session expired state and reports the booster offers going offline.
 */

public final class ObbeFenOfflineConsumer<T> implements Consumer<Long> {

    public final HomePresenter presenter;

    public ObbeFenOfflineConsumer(final HomePresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(Long aLong) {
        HomeView homeView = presenter.view;
        // A null view skips only the UI step; the analytics event below is still sent.
        if (homeView != null)
            homeView.showSessionExpired();
        // The event is built from the name "obbeFenStateChange" and the state "offline", then sent
        // in one step.
        BaseAnalyticsEvents obbeFenAnalyticsManager = presenter.obbeFenAnalyticsManager;
        obbeFenAnalyticsManager.sendEvent(
                obbeFenAnalyticsManager.buildEvent2("obbeFenStateChange", "offline"));
    }
}
