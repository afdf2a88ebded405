/*
 * RxJava flatMap step of the return task load. For each trip it fetches all tasks for the trip's
 * id, and through TripTaskMapper emits the trip with those tasks attached.
 */
package app.trip.returnflow;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.task.TaskRepository;
import io.reactivex.functions.Function;

public final class TripTasksLoader<T, R> implements Function {
    public final TripReturnPresenter presenter;

    public TripTasksLoader(TripReturnPresenter tripReturnPresenter) {
        this.presenter = tripReturnPresenter;
    }

    @Override
    public Object apply(Object obj) {
        Trip trip = (Trip) obj;
        TaskRepository taskRepository = this.presenter.taskRepository;
        String tripId = trip.getTripId();
        return taskRepository.getAllTripTasks(tripId).map(new TripTaskMapper<>(trip));
    }
}
