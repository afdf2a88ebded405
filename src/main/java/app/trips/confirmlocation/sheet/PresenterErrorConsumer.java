/*
 * Logs each Throwable it receives as an error under the presenter's tag name, the same way
 * ErrorLogConsumer does.
 */
package app.trips.confirmlocation.sheet;

import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class PresenterErrorConsumer<T> implements Consumer {
    public final ConfirmLocationPresenter presenter;

    public PresenterErrorConsumer(ConfirmLocationPresenter confirmLocationPresenter) {
        this.presenter = confirmLocationPresenter;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        // A value that is not a Throwable fails the cast with ClassCastException.
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), (Throwable) obj, null);
    }
}
