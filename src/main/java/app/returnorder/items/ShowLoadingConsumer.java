package app.returnorder.items;

import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import app.callbacks.BooleanCallback;
import r1.b.a0.d;

// Turns the loading state on when the subscription starts.
public final class ShowLoadingConsumer<T> implements d<r1.b.z.b> {
    public final ReturnOrderItemsPresenter presenter;

    public ShowLoadingConsumer(ReturnOrderItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(r1.b.z.b it) {
        // With no view attached the toggle is dropped. HideLoadingAction switches the same state
        // back off.
        BooleanCallback view = (ReturnOrderItemsView) this.presenter.view;
        if (view != null) {
            view.onToggled(true);
        }
    }
}
