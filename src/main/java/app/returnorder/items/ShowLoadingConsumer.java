/*
 * Consumer of a Disposable that calls the view's onToggled(true), matching HideLoadingAction's
 * onToggled(false); the Disposable itself is ignored.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Consumer;

// Turns the loading state on when the subscription starts.
public final class ShowLoadingConsumer<T> implements Consumer<io.reactivex.disposables.Disposable> {
    public final ReturnOrderItemsPresenter presenter;

    public ShowLoadingConsumer(ReturnOrderItemsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable it) {
        BooleanCallback view = this.presenter.view;
        // With no view attached the call is skipped, so a subscription on a torn-down screen does
        // nothing.
        if (view != null) {
            view.onToggled(true);
        }
    }
}
