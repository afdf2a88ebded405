/*
 * Ignores the emitted value and, when a view is attached, calls onToggled(true), in the same way
 * as ShowLoadingConsumer.
 */
package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import io.reactivex.functions.Consumer;

public final class ShowProgressConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public ShowProgressConsumer(CancelTripPresenter cancelTripPresenter) {
        this.presenter = cancelTripPresenter;
    }

    @Override // Consumer
    public final void accept(Object o) {
        CancelTripView cancelTripView = this.presenter.view;
        if (cancelTripView != null) {
            cancelTripView.onToggled(true);
        }
    }
}
