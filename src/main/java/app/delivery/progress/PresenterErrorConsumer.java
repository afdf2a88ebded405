/*
 * Logs each error it receives under the presenter's tag, as the error callback of the photo
 * subject subscription.
 */
package app.delivery.progress;

import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.util.AppUtilsKt;

public final class PresenterErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final DeliveryProgressPresenter presenter;

    @Override
    public void accept(Object it) {
        Throwable throwable = (Throwable) it;
        // Unlike ErrorLogHandler, no message text is passed, only the tag and the throwable.
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter),
                throwable,
                null);
    }

    public PresenterErrorConsumer(DeliveryProgressPresenter presenter) {
        this.presenter = presenter;
    }
}
