/*
 * Handles a task emitted when the driver arrives at the customer. It stores the task as the
 * presenter's next task, tells any attached view about the arrival for the current trip, and saves
 * the arrival time in shared preferences.
 */
package app.trip.deliverynext;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import app.prefs.BasePreferences;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArrivedAtCustomerFunction extends Lambda implements Function1 {
    public final DeliveryNextTaskPresenter presenter;

    public ArrivedAtCustomerFunction(DeliveryNextTaskPresenter deliveryNextTaskPresenter) {
        super(1);
        this.presenter = deliveryNextTaskPresenter;
    }

    @Override
    public Object invoke(Object o) {
        Task task = (Task) o;
        this.presenter.nextTask = task;
        NextTaskView nextTaskView = this.presenter.view;
        if (nextTaskView != null) {
            Trip trip = this.presenter.trip;
            if (trip == null) {
                // This throws only when a view is attached and trip is unset; with no view the
                // trip is never checked and the timestamp is still saved.
                Intrinsics.throwUninitializedPropertyAccessException("trip");
            }
            nextTaskView.onArrivedAtCustomer(trip);
        }
        BasePreferences callCustomerRepository = this.presenter.nextTaskInteractor.callCustomerRepository;
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences.Editor editor = callCustomerRepository.sharedPreferences.edit();
        editor.putLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", currentTimeMillis);
        // Saves the wall-clock millis read just above; apply() writes asynchronously, so a read
        // right after may still see the old value.
        editor.apply();
        return Unit.INSTANCE;
    }
}
