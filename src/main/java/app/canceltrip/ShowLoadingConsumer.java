/*
 * Ignores whatever value arrives and calls onToggled(true) on an attached view; HideLoadingAction
 * makes the matching false call.
 */
package app.canceltrip;

import com.miroro.sparkdriver.features.help.CancelTripPresenter;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer {
    public final CancelTripPresenter presenter;

    public ShowLoadingConsumer(CancelTripPresenter cancelTripPresenter) {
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
