/*
 * Reports a failed postpone to analytics. It builds a "postponeTask" event with the "error"
 * status, attaches the task and the trip as maps and sends the event.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class PostponeErrorConsumer<T> implements Consumer<Throwable> {
    public final RescheduleRepositories repositories;
    public final Trip trip;
    public final Task task;

    public PostponeErrorConsumer(RescheduleRepositories repositories, Trip trip, Task task) {
        this.repositories = repositories;
        this.trip = trip;
        this.task = task;
    }

    @Override
    public void accept(Throwable it) {
        // The ZoneTracker field is used here through its BaseAnalyticsEvents type.
        BaseAnalyticsEvents analytics = this.repositories.rescheduleAnalyticsManager;
        String message = it.getMessage();
        anivia.tracker.core.AnalyticsEvent event = analytics.buildEvent2("postponeTask", "error");
        event.putValue("task", analytics.taskToMap(this.task));
        event.putValue("trip", analytics.tripToMap(this.trip));
        // A null message is left out rather than stored, so the event carries errorMessage only
        // when the throwable had one; an exception with no text sends just task and trip.
        if (message != null) {
            event.params.put("errorMessage", message);
        }
        analytics.sendEvent(event);
    }
}
