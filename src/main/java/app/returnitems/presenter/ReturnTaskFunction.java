/*
 * Maps each task in the return flow to the repository call that sets its status to RETURNED for
 * the captured trip and location. The flat-map in ReturnItemsFragment subscribes to each resulting
 * Single.
 */
package app.returnitems.presenter;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnTaskFunction<T, R> implements Function {
    public final ReturnItemsInteractor interactor;
    public final Trip trip;
    public final Location location;

    public ReturnTaskFunction(ReturnItemsInteractor interactor, Trip trip, Location location) {
        this.interactor = interactor;
        this.trip = trip;
        this.location = location;
    }

    @Override
    public Object apply(Object o) {
        Task it = (Task) o;
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository result is returned unchanged, so the stream's items are whatever
        // updateTaskStatus emits, and ConfirmDropoffConsumer casts them to Task.
        return this.interactor.taskRepository2.updateTaskStatus(
                this.trip,
                it,
                TaskStatusType.RETURNED,
                this.location
        );
    }
}
