/*
 * Consumer that turns the presenter's loading indicator on with onToggled(true) whenever it is
 * called, ignoring the emitted item. It is skipped when the presenter has no view.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.functions.Consumer;

public final class ShowLoadingOnStartSubscriber<T> implements Consumer {
    public final ScanPickupItemsPresenter presenter;

    @Override
    public void accept(Object o) {
        BooleanCallback view = presenter.view;
        if (view != null) {
            view.onToggled(true);
        }
    }

    public ShowLoadingOnStartSubscriber(ScanPickupItemsPresenter presenter) {
        this.presenter = presenter;
    }
}
