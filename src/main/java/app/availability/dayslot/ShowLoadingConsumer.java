/*
 * Turns the day-update screen's loading state on by calling onToggled(true) on the presenter's
 * view, whatever value it receives; HideLoadingAction turns it off.
 */
package app.availability.dayslot;

import app.callbacks.BooleanCallback;

import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdatePresenter;

import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer {
    public final AvailabilityDayUpdatePresenter presenter;

    @Override
    public void accept(Object o) {
        BooleanCallback view = this.presenter.view;
        // Skipped while the view is detached.
        if (view != null) {
            view.onToggled(true);
        }
    }

    public ShowLoadingConsumer(AvailabilityDayUpdatePresenter availabilityDayUpdatePresenter) {
        this.presenter = availabilityDayUpdatePresenter;
    }
}
