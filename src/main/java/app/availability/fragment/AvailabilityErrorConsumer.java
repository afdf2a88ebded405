/*
 * Rx error callback that ignores the error value and asks the presenter's current view to show its
 * error state, when a view is attached.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import io.reactivex.functions.Consumer;

public final class AvailabilityErrorConsumer<T>
implements Consumer {
    public final AvailabilityPresenter presenter;

    public AvailabilityErrorConsumer(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }

    @Override
    public void accept(Object error) {
        AvailabilityView availabilityView = this.presenter.view;
        // With no view held by the presenter, the error is dropped.
        if (availabilityView != null) {
            availabilityView.showError();
        }
    }
}
