/*
 * A no-argument Kotlin function that tells the presenter's view the reschedule is done by calling
 * onRescheduleDone, then returns Unit; without a view it does nothing. Its postpone counterpart is
 * HideRescheduleViewAction, which calls onPostponeDone.
 */
package app.reschedule.sheet;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowRescheduleViewAction extends Lambda<Unit> implements Function0<Unit> {

    public final ReschedulePresenter presenter;

    public ShowRescheduleViewAction(ReschedulePresenter presenter, Trip trip, Task task, Location location) {
        super(0);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        RescheduleView rescheduleView = this.presenter.view;
        if (rescheduleView != null) {
            rescheduleView.onRescheduleDone();
        }
        return Unit.INSTANCE;
    }
}
