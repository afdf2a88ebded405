/*
 * Logs a failure to load a task preference, tagged with the presenter's tag name. The error is
 * only logged and never reaches the view.
 */
package app.trip.deliverynext;

import com.miroro.sparkdriver.features.trips.deliveryNextTask.DeliveryNextTaskPresenter;

import io.reactivex.functions.Consumer;

public final class PresenterErrorConsumer<T> implements Consumer {
    public final DeliveryNextTaskPresenter presenter;

    @Override
    public final void accept(Object o) {
        Throwable error = (Throwable) o;
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), error, "Error on loading task preference");
    }

    public PresenterErrorConsumer(DeliveryNextTaskPresenter presenter) {
        this.presenter = presenter;
    }
}
