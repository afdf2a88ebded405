/*
 * Turns the loading indicator on with onToggled(true) on the presenter's view. It is shaped as a
 * Consumer of Disposable for an RxJava subscribe hook and is paired with HideLoadingForTripAction,
 * which turns the indicator off.
 */
package app.reschedule.sheet;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingForTripConsumer<T> implements Consumer<Disposable> {

    public final ReschedulePresenter presenter;

    public ShowLoadingForTripConsumer(ReschedulePresenter presenter, Trip trip, Task task, Location location) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        // The view is read at call time; a null view skips the call.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
