/*
 * Turns the presenter's loading indicator on for each item it receives, and otherwise ignores the
 * item. It does nothing while the presenter's view is null.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Consumer;

public final class ShowLoadingSubscriber<T> implements Consumer {
    public final ScanPickupItemsPresenter presenter;

    @Override
    public void accept(Object o) {
        BooleanCallback view = presenter.view;
        if (view != null) {
            view.onToggled(true);
        }
    }

    public ShowLoadingSubscriber(ScanPickupItemsPresenter presenter) {
        this.presenter = presenter;
    }
}
