/*
 * Acts as a subscribe-time hook that calls onToggled(true) on the presenter's attached view to
 * show progress. It does nothing when the presenter has no view.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowProgressConsumer<T> implements Consumer {
    public final NorroVoTaskValidationPresenter presenter;

    @Override
    public void accept(Object value) {
        Disposable it = (Disposable) value;
        NorroVoValidationView view = this.presenter.view;
        if (view != null) {
            view.onToggled(true);
        }

    }

    public ShowProgressConsumer(NorroVoTaskValidationPresenter presenter) {
        this.presenter = presenter;
    }
}
