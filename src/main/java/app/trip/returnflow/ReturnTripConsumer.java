/*
 * Handles a task emitted when a return-to-store action fires. The task itself is ignored, and the
 * view is asked to return the whole trip held by the presenter. The presenter's trip must already
 * be set; otherwise the lateinit-style check throws.
 */
package app.trip.returnflow;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTripConsumer<T> implements Consumer {
    public final ReturnTripPresenter presenter;

    public ReturnTripConsumer(ReturnTripPresenter returnTripPresenter) {
        this.presenter = returnTripPresenter;
    }

    @Override
    public void accept(Object o) {
        Task task = (Task) o;
        ReturnTripPresenter returnTripPresenter = this.presenter;
        TripReturnView value = returnTripPresenter.value;
        Trip trip = returnTripPresenter.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        value.onReturnToStoreRequested(trip);
    }
}
