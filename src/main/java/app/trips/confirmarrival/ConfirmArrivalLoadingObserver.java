/*
 * Subscribe-time consumer: RxJava hands it the Disposable when a stream is subscribed, and it
 * shows the confirm-arrival dialog if a view is attached. The Disposable itself is ignored.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ConfirmArrivalLoadingObserver implements Consumer<Disposable> {
    public final ConfirmArrivalPresenter presenter;

    public ConfirmArrivalLoadingObserver(ConfirmArrivalPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        ConfirmArrivalView view = presenter.view;
        if (view != null) {
            view.showDialog();
        }
    }
}
