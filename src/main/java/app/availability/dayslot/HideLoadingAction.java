/*
 * RxJava Action that turns the day-update screen's loading state off by passing false to onToggled
 * on the presenter's view; ShowLoadingConsumer passes true.
 */
package app.availability.dayslot;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdatePresenter;

import io.reactivex.functions.Action;

public final class HideLoadingAction implements Action {
    public final AvailabilityDayUpdatePresenter presenter;

    @Override
    public final void run() {
        BooleanCallback view = this.presenter.view;
        // When the view is detached (null), nothing happens.
        if (view != null) {
            view.onToggled(false);
        }
    }

    public HideLoadingAction(AvailabilityDayUpdatePresenter availabilityDayUpdatePresenter) {
        this.presenter = availabilityDayUpdatePresenter;
    }
}
