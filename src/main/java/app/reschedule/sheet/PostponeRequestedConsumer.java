/*
 * Sends the "postponeTask" analytics event with the "requested" status, carrying the task and the
 * trip as maps. Its Consumer of Disposable shape fits an RxJava subscribe hook, and the event's
 * content comes solely from the trip and task given at construction.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PostponeRequestedConsumer<T> implements Consumer<Disposable> {
    public final RescheduleRepositories repositories;
    public final Trip trip;
    public final Task task;

    public PostponeRequestedConsumer(RescheduleRepositories repositories, Trip trip, Task task) {
        this.repositories = repositories;
        this.trip = trip;
        this.task = task;
    }

    @Override
    public void accept(Disposable disposable) {
        BaseAnalyticsEvents analytics = this.repositories.rescheduleAnalyticsManager;
        anivia.tracker.core.AnalyticsEvent event = analytics.buildEvent2("postponeTask", "requested");
        event.putValue("task", analytics.taskToMap(this.task));
        event.putValue("trip", analytics.tripToMap(this.trip));
        analytics.sendEvent(event);
    }
}
