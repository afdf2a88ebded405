/*
 * Completion action that switches the view's toggle off with onToggled(false). It is the
 * counterpart of ShowLoadingStart, which switches it on at subscribe time, and it does nothing
 * when no view is attached.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.features.trips.deliveryDetails.orders.DeliveryDetailsOrderDetailsPresenter;

import app.callbacks.BooleanCallback;

public final class HideLoadingEnd implements io.reactivex.functions.Action {
    public final DeliveryDetailsOrderDetailsPresenter presenter;

    public HideLoadingEnd(DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter) {
        this.presenter = deliveryDetailsOrderDetailsPresenter;
    }

    @Override
    public final void run() {
        // The view is read when the action runs, not when it is built, so a view detached in
        // between is skipped.
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(false);
        }
    }
}
