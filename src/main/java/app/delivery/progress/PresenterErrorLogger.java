/*
 * Error consumer for presenter streams that only logs the Throwable under the presenter's tag,
 * with no message. It shows nothing on screen and does not rethrow.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import io.reactivex.functions.Consumer;

public final class PresenterErrorLogger<T> implements Consumer<Throwable> {
    public final DeliveryProgressPresenter presenter;

    public PresenterErrorLogger(DeliveryProgressPresenter deliveryProgressPresenter) {
        this.presenter = deliveryProgressPresenter;
    }

    @Override
    public void accept(Throwable error) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), error, null);
    }
}
