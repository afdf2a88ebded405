/*
 * Handles a loaded trip for ElviRexPresenter: it logs that the ElviRexFragment screen rendered,
 * picks the delivery task to report and passes it, with the trip's end time, to the presenter's
 * view.
 */
package app.elvirex;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.cspd.pod.ElviRexPresenter;

import java.util.List;

import app.analytics.events.TripEventLogger;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ElviRexTripConsumer<T> implements Consumer {

	public final ElviRexPresenter presenter;

	public ElviRexTripConsumer(ElviRexPresenter elviRexPresenter) {
		this.presenter = elviRexPresenter;
	}

	@Override // Consumer
	public void accept(Object o) {
		Trip trip = (Trip) o;
		// The render event is logged before the task is chosen, so it is recorded even when no
		// task is found.
		TripEventLogger.logScreenRenderedDefault(this.presenter.tripAnalyticsManager, trip, "ElviRexFragment", null, 4, null);
		List<Task> deliveryTasks = trip.getDeliveryTasks();
		Intrinsics.checkNotNullExpressionValue(deliveryTasks, "trip.deliveryTasks");
		// The task the review was opened for (ElviRexFragment's argument); the trip's first without one.
		Task task = this.presenter.task != null ? this.presenter.task : kotlin.collections.CollectionsKt.firstOrNull(deliveryTasks);
		// With no presenter task and no delivery tasks, task is null and only an error is logged;
		// a missing view drops the result without logging.
		if (task != null) {
			ElviRexListener elviRexListener = this.presenter.view;
			if (elviRexListener != null) {
				elviRexListener.onDeliveryCompleted(task, trip.getTripEndDateTime());
				return;
			}
			return;
		}
		AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), null, "Error getting task from trip");
	}
}
