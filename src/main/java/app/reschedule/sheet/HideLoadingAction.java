/*
 * Turns the presenter's loading indicator off by calling onToggled(false) on its view; when the
 * presenter has no view the call is skipped, so the action does not fail on a missing view.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {

    public final ReschedulePresenter presenter;

    public HideLoadingAction(ReschedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }
}
