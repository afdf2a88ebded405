package app.availability.fragment;

import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import r1.b.a0.a;

public final class AvailabilityLoadingFinishAction
implements a {
    public final AvailabilityPresenter presenter;

    public AvailabilityLoadingFinishAction(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }

    @Override
    public final void run() {
        // Turns the toggled state off, matching AvailabilityLoadingStartConsumer. Does nothing
        // without a view.
        AvailabilityView availabilityView = (AvailabilityView)this.presenter.view;
        if (availabilityView != null) {
            availabilityView.onToggled(false);
        }
    }
}
