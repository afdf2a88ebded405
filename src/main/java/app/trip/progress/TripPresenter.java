/*
 * Holds the trip and task repositories that this package's mappers reach through their presenter
 * field. It also holds the TAG used by every log call here; the consumers report to the TripView
 * through presenter.value.
 */
package app.trip.progress;

import app.data.trip.TripRepository;
import app.task.TaskRepository;
import app.util2.DisposableHolder;

public class TripPresenter extends DisposableHolder<TripView> {
    public static final String TAG = "c0";

    public TripRepository tripRepository;
    public TaskRepository orderRepository;

    public TripPresenter(TripRepository tripRepository,
                         TaskRepository orderRepository) {

        this.tripRepository = tripRepository;
        this.orderRepository = orderRepository;
    }
}
