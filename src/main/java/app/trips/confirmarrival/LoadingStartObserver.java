/*
 * Subscription callback that shows the presenter's dialog when a load starts, and skips it when no
 * view is attached.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class LoadingStartObserver<T> implements Consumer<Disposable> {
    public final ConfirmArrivalPresenter presenter;

    public LoadingStartObserver(ConfirmArrivalPresenter confirmArrivalPresenter) {
        this.presenter = confirmArrivalPresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        ConfirmArrivalView confirmArrivalView = this.presenter.view;
        if (confirmArrivalView != null) {
            confirmArrivalView.showDialog();
        }
    }
}
