/*
 * Sends the "rescheduleTask" analytics event with the "success" status, carrying the task and the
 * trip converted to maps. As an RxJava Action it takes no input, so all it reports comes from the
 * trip and task given at construction.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Action;

public final class RescheduleSuccessAction implements Action {
    public final RescheduleRepositories repositories;
    public final Trip trip;
    public final Task task;

    public RescheduleSuccessAction(RescheduleRepositories repositories, Trip trip, Task task) {
        this.repositories = repositories;
        this.trip = trip;
        this.task = task;
    }

    @Override
    public final void run() {
        BaseAnalyticsEvents analytics = this.repositories.rescheduleAnalyticsManager;
        anivia.tracker.core.AnalyticsEvent event = analytics.buildEvent2("rescheduleTask", "success");
        event.putValue("task", analytics.taskToMap(this.task));
        event.putValue("trip", analytics.tripToMap(this.trip));
        analytics.sendEvent(event);
    }
}
