/*
 * Receives the time picked in the postpone list, stores it on the presenter as the reschedule
 * time, and then enables the postpone button.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PostponeDateHandler extends Lambda implements Function1 {
    public final ReschedulePresenter presenter;

    @Override
    public Object invoke(Object o) {
        // ConfirmAction's postpone flow later sends this stored value as a string; the button is
        // left alone while no view is attached.
        Long timeInMillis = (Long) o;
        ReschedulePresenter presenter = this.presenter;
        presenter.rescheduleTime = timeInMillis;
        RescheduleView view = presenter.view;
        if (view != null) {
            view.resetPostponeButton();
        }
        return Unit.INSTANCE;
    }

    public PostponeDateHandler(ReschedulePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
