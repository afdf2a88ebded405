/*
 * Turns the loading indicator on by calling onToggled(true) on the presenter's view when it is
 * handed a Disposable, which fits an RxJava subscribe hook; with no view it does nothing.
 * HideLoadingAction turns it back off.
 */
package app.reschedule.sheet;

import com.miroro.sparkdriver.features.trips.reschedule.ReschedulePresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer<T> implements Consumer<Disposable> {
    public final ReschedulePresenter presenter;

    public ShowLoadingConsumer(ReschedulePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Disposable disposable) {
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
