/*
 * Logs a stream error under the presenter's tag, with no message, and does nothing else.
 * TripLoadedHandler passes it as the error handler of the finishSubject subscription.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import io.reactivex.functions.Consumer;

public final class TripErrorLogger<T> implements Consumer<Throwable> {
    public final DeliveryProgressPresenter presenter;

    public TripErrorLogger(DeliveryProgressPresenter deliveryProgressPresenter) {
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public void accept(Throwable error) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), error, null);
    }
}
