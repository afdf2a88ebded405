/*
 * Error handler for the store-return presenter's reactive subscriptions: it logs each throwable
 * under a tag derived from the presenter instance and passes null as the third argument.
 */
package app.trip.returntostore;

import com.miroro.sparkdriver.features.trips.storeReturn.StoreReturnPresenter;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {
    public final StoreReturnPresenter presenter;

    public ErrorLogConsumer(StoreReturnPresenter storeReturnPresenter) {
        this.presenter = storeReturnPresenter;
    }

    @Override
    public void accept(Throwable throwable) {
        app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName(this.presenter), throwable, null);
    }
}
