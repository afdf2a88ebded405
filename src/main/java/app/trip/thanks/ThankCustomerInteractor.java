/*
 * Marks the current task as thanked in local storage and records this in trip analytics.
 * thankCustomer returns a Single that sets the task status to USER_THANKED. On success it logs a
 * "thanks" task action against the given trip, and on failure it logs a trip error, before passing
 * the result or error on. tripUseCase is held for callers, which use it to load the current trip
 * for the thanks screen.
 */
package app.trip.thanks;

import app.analytics.events.TripEventLogger;
import app.task.TaskRepository;
import app.trip.actions.TripReturnsLoader;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

public final class ThankCustomerInteractor {
    public final TaskRepository taskRepository;
    public final TripReturnsLoader tripUseCase;
    public final TripEventLogger tripAnalyticsManager;

    public ThankCustomerInteractor(TripReturnsLoader tripUseCase, TaskRepository taskRepository, TripEventLogger tripAnalyticsManager) {
        this.tripUseCase = tripUseCase;
        this.taskRepository = taskRepository;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }

    /**
     * The trip only feeds the two analytics calls; which task is updated is left to the task
     * repository.
     */
    public final Single<Task> thankCustomer(Trip trip) {
        Single<Task> g = this.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.USER_THANKED).doOnSuccess(new Consumer() {
            @Override
            public void accept(Object obj) {
                Task task = (Task) obj;
                ThankCustomerInteractor.this.tripAnalyticsManager.buildTaskAction(task, trip, "thanks");
            }
        }).doOnError(new Consumer() {
            @Override
            public void accept(Object obj) {
                Throwable error = (Throwable) obj;
                ThankCustomerInteractor.this.tripAnalyticsManager.logTripError(trip, error, "Error on thanks customer");
            }
        });
        return g;
    }
}
