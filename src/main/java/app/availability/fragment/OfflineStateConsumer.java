/*
 * Rx consumer that ignores its value when the offline state arrives. It shows progress on the
 * presenter's view, if one is attached, and sends an analytics event for the state change.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import app.analytics.events.BaseAnalyticsEvents;

public final class OfflineStateConsumer<T> implements io.reactivex.functions.Consumer {
    public final AvailabilityPresenter presenter;

    @Override
    public final void accept(Object obj) {
        AvailabilityView availabilityView = this.presenter.view;
        // The view may be null when nothing is attached, and then only the analytics event is
        // sent.
        if (availabilityView != null) {
            availabilityView.showProgress();
        }
        BaseAnalyticsEvents baseAnalyticsEvents = this.presenter.obbeFenAnalyticsManager;
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildEvent2("obbeFenStateChange", "offline"));
    }

    public OfflineStateConsumer(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }
}
