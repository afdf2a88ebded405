/*
 * Rx action that calls onToggled(false) on the presenter's view if one is attached, the
 * counterpart of the consumers that pass true.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import io.reactivex.functions.Action;

public final class AvailabilityLoadingFinishAction
implements Action {
    public final AvailabilityPresenter presenter;

    public AvailabilityLoadingFinishAction(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }

    @Override
    public final void run() {
        AvailabilityView availabilityView = this.presenter.view;
        if (availabilityView != null) {
            availabilityView.onToggled(false);
        }
    }
}
