/*
 * Clears the view's loading indicator through BooleanCallback.onToggled(false), the counterpart of
 * ShowLoadingConsumer, which passes true.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import app.callbacks.BooleanCallback;

// Turns the loading state off when the stream terminates.
public final class HideLoadingAction implements io.reactivex.functions.Action {
    public final ReturnOrderItemsPresenter presenter;

    public HideLoadingAction(ReturnOrderItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        BooleanCallback view = this.presenter.view;
        // With no view attached this is a no-op, so the action can run after the screen is gone.
        if (view != null) {
            view.onToggled(false);
        }
    }
}
