/*
 * Maps a loaded trip to its delivery tasks and, as a side effect, stores the trip on the
 * presenter. Later steps that read presenter.trip, such as starting the next task, depend on this
 * mapper having run.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class TripAssignMapper<T, R> implements Function {
    public final DeliveryNextTaskPresenter presenter;

    @Override
    public Object apply(Object o) {
        Trip trip = (Trip)o;
        Intrinsics.checkNotNullParameter(trip, "it");
        // Stored before returning, so the presenter holds the trip that the emitted tasks came
        // from.
        this.presenter.trip = trip;
        return trip.getDeliveryTasks();
    }

    public TripAssignMapper(DeliveryNextTaskPresenter presenter) {
        this.presenter = presenter;
    }

}
