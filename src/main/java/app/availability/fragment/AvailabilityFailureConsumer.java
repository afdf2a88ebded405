/*
 * Rx error callback that, for any error, disables the offer control on the presenter's view and
 * then shows its progress indicator, skipping each step when no view is attached.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import io.reactivex.functions.Consumer;

public final class AvailabilityFailureConsumer<T>
implements Consumer {
    public final AvailabilityPresenter presenter;

    public AvailabilityFailureConsumer(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }

    @Override
    public void accept(Object error) {
        AvailabilityView availabilityView = this.presenter.view;
        if (availabilityView != null) {
            availabilityView.setOfferEnabled(false);
        }
        // The view is read again rather than reused, so this step uses whatever view the presenter
        // holds after the first call.
        if ((availabilityView = this.presenter.view) != null) {
            availabilityView.showProgress();
        }
    }
}
