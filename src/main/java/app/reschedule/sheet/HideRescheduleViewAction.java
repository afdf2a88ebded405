/*
 * A no-argument Kotlin function that tells the presenter's view the postpone has finished by
 * calling onPostponeDone, then returns Unit; it does nothing when the view is null.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideRescheduleViewAction extends Lambda<Unit> implements Function0<Unit> {

    public final ReschedulePresenter presenter;

    public HideRescheduleViewAction(ReschedulePresenter presenter, Trip trip, Task task) {
        // Arity 0 marks this Lambda as a function with no arguments.
        super(0);
        this.presenter = presenter;
    }

    @Override
    public Unit invoke() {
        RescheduleView rescheduleView = this.presenter.view;
        if (rescheduleView != null) {
            rescheduleView.onPostponeDone();
        }
        return Unit.INSTANCE;
    }
}
