/*
 * Turns the loading state on when a stream is subscribed. It takes the Disposable from a
 * doOnSubscribe-style hook, ignores it, and calls onToggled(true) on the presenter's view if one
 * is present. Its body matches LoadingShowConsumer, and NavigationLoadingHideAction turns the
 * state off.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.callbacks.BooleanCallback;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class NavigationLoadingConsumer<T> implements Consumer<Disposable> {
    public final DeliveryProgressPresenter presenter;

    public NavigationLoadingConsumer(DeliveryProgressPresenter deliveryProgressPresenter) {
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public void accept(Disposable disposable) {
        BooleanCallback booleanCallback = this.presenter.view;
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
