/*
 * Accepts a Disposable, as a subscribe-time callback receives one, and switches the presenter's
 * current view to its saving state. The disposable is ignored, and with no view attached there is
 * no UI change.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class SelectReasonLoadingConsumer<T> implements Consumer<Disposable> {

    public final SelectReasonPresenter presenter;

    public void accept(Disposable it) {
        SelectReasonView view = this.presenter.view;
        if (view != null) {
            view.showSaving();
        }

    }

    public SelectReasonLoadingConsumer(SelectReasonPresenter presenter) {
        this.presenter = presenter;
    }
}
