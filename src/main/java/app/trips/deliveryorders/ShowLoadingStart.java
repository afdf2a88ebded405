/*
 * Subscribe-time consumer that receives the stream's Disposable and switches the view's toggle on
 * with onToggled(true). HideLoadingEnd switches it off again when the stream completes.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.features.trips.deliveryDetails.orders.DeliveryDetailsOrderDetailsPresenter;

import app.callbacks.BooleanCallback;

public final class ShowLoadingStart<T> implements io.reactivex.functions.Consumer {
    public final DeliveryDetailsOrderDetailsPresenter presenter;

    public ShowLoadingStart(DeliveryDetailsOrderDetailsPresenter deliveryDetailsOrderDetailsPresenter) {
        this.presenter = deliveryDetailsOrderDetailsPresenter;
    }

    @Override
    public void accept(Object o) {
        io.reactivex.disposables.Disposable disposable = (io.reactivex.disposables.Disposable) o;
        BooleanCallback booleanCallback = this.presenter.view;
        // Nothing happens when no view is attached, and the view is read at subscribe time.
        if (booleanCallback != null) {
            booleanCallback.onToggled(true);
        }
    }
}
