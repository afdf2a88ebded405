/*
 * RxJava mapping step that stores a loaded task list on the captured trip as its delivery tasks,
 * then emits that same, now changed, trip.
 */
package app.trip.returnflow;

import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;

import io.reactivex.functions.Function;

public final class TripTaskMapper<T, R> implements Function {
    public final Trip trip;

    public TripTaskMapper(Trip trip) {
        this.trip = trip;
    }

    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        this.trip.setDeliveryTasks(list);
        return this.trip;
    }
}
