/*
 * Receives a Disposable, as a subscription callback does, and switches the view to loading;
 * HideLoadingAction switches it back off.
 */
package app.mileage.ui;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class ShowLoadingConsumer<T> implements Consumer {
    public final MileageView $view;

    @Override
    public void accept(Object o) {
        Disposable disposable = (Disposable) o;
        this.$view.setLoading(true);
    }

    public ShowLoadingConsumer(MileageView view) {
        this.$view = view;
    }
}
