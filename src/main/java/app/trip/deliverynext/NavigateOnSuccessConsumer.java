/*
 * Reacts to a Boolean result for the presenter. True shows the loading bottom sheet through the
 * presenter's attached view. False, or a missing view, does nothing.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateOnSuccessConsumer<T> implements Consumer {
    public final DeliveryNextTaskPresenter presenter;

    @Override
    public void accept(Object o) {
        Boolean it = (Boolean) o;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            // The view may have been detached by the time the result arrives, so it is read and
            // null-checked at this point.
            NextTaskView view = presenter.view;
            if (view != null) {
                view.showLoading();
            }
        }

    }

    public NavigateOnSuccessConsumer(DeliveryNextTaskPresenter presenter) {
        this.presenter = presenter;
    }
}
