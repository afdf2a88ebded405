/*
 * Turns the loading indicator on with onToggled(true) on the presenter's view. It is shaped as a
 * Consumer of Disposable for an RxJava subscribe hook and is paired with HideLoadingForTaskAction,
 * which turns the indicator off.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingForTaskConsumer<T> implements Consumer<Disposable> {

    public final ReschedulePresenter presenter;

    public ShowLoadingForTaskConsumer(ReschedulePresenter presenter, Trip trip, Task task) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        // A null view skips the call.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
