/*
 * Kotlin function that handles each Task on the available-offer screen. It logs the received task,
 * sets the view's default task flag when a view is present, and records the order ID with the
 * AVAILABLE_OFFER screen in trip analytics.
 */
package q.a.a.a.c.e.available;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.tripDetails.available.TripDetailsAvailablePresenter;

import app.analytics.events.AppScreen;
import app.analytics.events.TripEventLogger;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvailableTaskHandler extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Task, kotlin.Unit> {
    public final TripDetailsAvailablePresenter presenter;

    public AvailableTaskHandler(TripDetailsAvailablePresenter tripDetailsAvailablePresenter) {
        super(1);
        this.presenter = tripDetailsAvailablePresenter;
    }

    @Override
    public final kotlin.Unit invoke(Task o) {
        Task task = o;
        // Logs the task's string form with no throwable, before any null check, so a null task
        // still produces a log line.
        AppUtilsKt.logError("TripDetailsAvailablePresenter", null, "rcvd taskId: " + task);
        AvailableTripView view = this.presenter.view;
        // The analytics step below still runs when the view is null.
        if (view != null) {
            Intrinsics.checkNotNullExpressionValue(task, "it");
            AppUtilsKt.setTaskFlagDefault(view, task);
        }
        TripEventLogger tripAnalytics = this.presenter.tripAnalytics;
        Intrinsics.checkNotNullExpressionValue(task, "it");
        String orderId = task.getOrderId();
        // A null order ID fails here and nothing reaches analytics.
        Intrinsics.checkNotNullExpressionValue(orderId, "it.orderId");
        tripAnalytics.logOrderLineLocation(orderId, AppScreen.AVAILABLE_OFFER);
        return kotlin.Unit.INSTANCE;
    }
}
