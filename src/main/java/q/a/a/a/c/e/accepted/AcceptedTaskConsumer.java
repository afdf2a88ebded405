/*
 * Handles each Task on the accepted-offer screen. When a view is present it applies the task's
 * default flag to that view, then it logs the task's order ID to trip analytics with the
 * ACCEPTED_OFFER screen.
 */
package q.a.a.a.c.e.accepted;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;

import app.analytics.events.AppScreen;
import app.analytics.events.TripEventLogger;
import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AcceptedTaskConsumer<T> implements Consumer {
    public final TripDetailsAcceptedPresenter presenter;

    public AcceptedTaskConsumer(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter) {
        this.presenter = tripDetailsAcceptedPresenter;
    }

    @Override
    public final void accept(Object o) {
        Task task = (Task) o;
        TripDetailsAcceptedView tripDetailsAcceptedView = this.presenter.view;
        // View work is skipped when no view is set, but the analytics step below still runs.
        if (tripDetailsAcceptedView != null) {
            Intrinsics.checkNotNullExpressionValue(task, "it");
            AppUtilsKt.setTaskFlagDefault(tripDetailsAcceptedView, task);
        }
        TripEventLogger tripAnalyticsManager = this.presenter.tripAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        String orderId = task.getOrderId();
        // A null order ID fails here, before anything is logged.
        Intrinsics.checkNotNullExpressionValue(orderId, "it.orderId");
        // ACCEPTED_OFFER tags this entry as coming from the accepted screen; AvailableTaskHandler
        // makes the same call with AVAILABLE_OFFER.
        tripAnalyticsManager.logOrderLineLocation(orderId, AppScreen.ACCEPTED_OFFER);
    }
}
