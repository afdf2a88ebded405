/*
 * Function for a flatMap over tasks. Each task it receives is rejected after pickup through the
 * interactor, using the trip, reason code and location captured at construction, so every task in
 * the stream shares those three values.
 */
package app.home;

import android.location.Location;

import androidx.annotation.NonNull;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public final class RejectTaskFunction<T, R> implements Function<Task, Single<Task>> {
    public final HomeTripsInteractor interactor;
    public final Trip trip;
    public final String reasonCode;
    public final Location location;

    public RejectTaskFunction(HomeTripsInteractor interactor, Trip trip, String reasonCode, Location location) {
        this.interactor = interactor;
        this.trip = trip;
        this.reasonCode = reasonCode;
        this.location = location;
    }

    @Override
    public final Single<Task> apply(@NonNull Task task) {
        return interactor.rejectPostPickupTask(trip, task, reasonCode, location);
    }
}
