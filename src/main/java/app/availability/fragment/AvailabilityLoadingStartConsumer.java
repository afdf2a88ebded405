/*
 * Rx consumer whose argument, named as a disposable, is ignored; it calls onToggled(true) on the
 * presenter's view when one is attached, paired with the action that passes false.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import io.reactivex.functions.Consumer;

public final class AvailabilityLoadingStartConsumer<T>
implements Consumer {
    public final AvailabilityPresenter presenter;

    public AvailabilityLoadingStartConsumer(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }

    @Override
    public void accept(Object disposable) {
        AvailabilityView availabilityView = this.presenter.view;
        if (availabilityView != null) {
            availabilityView.onToggled(true);
        }
    }
}
