/*
 * Reacts to an emitted trip by showing a state that depends only on the presenter's driver, not on
 * the trip itself: associate drivers get the online state, and every other driver gets the offline
 * state.
 */
package app.trip.returntostore;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.storeReturn.StoreReturnPresenter;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DriverStatusConsumer<T> implements Consumer<Trip> {
    public final StoreReturnPresenter presenter;

    public DriverStatusConsumer(StoreReturnPresenter storeReturnPresenter) {
        this.presenter = storeReturnPresenter;
    }

    @Override
    public void accept(Trip trip) {
        StoreReturnPresenter storeReturnPresenter = this.presenter;
        Driver driver = storeReturnPresenter.driver;
        // The driver must already be loaded, because a null driver throws Kotlin's
        // uninitialized-property exception. If no view is attached, nothing is shown in either
        // case.
        if (driver != null) {
            if (driver.isAssociate()) {
                ReturnToStoreView view = storeReturnPresenter.view;
                if (view != null) {
                    view.showOnlineState();
                    return;
                }
                return;
            }
            ReturnToStoreView view2 = storeReturnPresenter.view;
            if (view2 != null) {
                view2.showOfflineState();
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        }
    }
}
