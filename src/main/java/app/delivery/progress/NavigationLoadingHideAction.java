/*
 * Turns the loading state off by calling onToggled(false) on the presenter's view, and does
 * nothing when no view is attached. It undoes what NavigationLoadingConsumer sets on subscribe.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Action;

public final class NavigationLoadingHideAction implements Action {
    public final DeliveryProgressPresenter presenter;

    public NavigationLoadingHideAction(DeliveryProgressPresenter deliveryProgressPresenter) {
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public final void run() {
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }
}
