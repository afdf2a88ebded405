package q.a.a.a.c.e.available;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.tripDetails.available.TripDetailsAvailablePresenter;

import app.analytics.events.AppScreen;
import app.analytics.events.TripEventLogger;
import app.util.AppUtilsKt;

import t1.m.c.k;
import t1.m.c.l;

/**
 * Handles a task the same way as the accepted screen, except analytics record it under the
 * available offer screen.
 */
public final class AvailableTaskHandler extends l implements t1.m.b.l {
    public final TripDetailsAvailablePresenter presenter;

    public AvailableTaskHandler(TripDetailsAvailablePresenter tripDetailsAvailablePresenter) {
        super(1);
        this.presenter = tripDetailsAvailablePresenter;
    }

    @Override
    public final Object invoke(Object o) {
        Task task = (Task) o;
        // Every received task is written to the error log with no throwable attached.
        AppUtilsKt.logError("TripDetailsAvailablePresenter", null, "rcvd taskId: " + task);
        AvailableTripView view = this.presenter.view;
        if (view != null) {
            k.d(task, "it");
            AppUtilsKt.setTaskFlagDefault$default(view, task, false, 2, null);
        }
        // Analytics logging runs even when the view is null.
        TripEventLogger tripAnalytics = this.presenter.tripAnalytics;
        k.d(task, "it");
        String orderId = task.getOrderId();
        k.d(orderId, "it.orderId");
        tripAnalytics.logOrderLineLocation(orderId, AppScreen.AVAILABLE_OFFER);
        return t1.h.a;
    }
}
