/*
 * Reacts to each position emitted on the presenter's data-changed subject by asking the attached
 * view to refresh its whole list.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NotifyAdapterHandler extends Lambda implements Function1 {
    public final ReschedulePresenter presenter;

    @Override
    public Object invoke(Object position) {
        RescheduleView view = presenter.view;
        if (view != null) {
            view.notifyAdapterChanged();
        }
        return Unit.INSTANCE;
    }

    public NotifyAdapterHandler(ReschedulePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
