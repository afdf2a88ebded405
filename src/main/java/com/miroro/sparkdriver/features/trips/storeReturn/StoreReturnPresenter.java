/*
 * Loads the driver, the current trip and the trip's return items together, keeps them on the
 * presenter, and then lets the driver mark the trip as returned to the store. loadTripData must
 * succeed before returnTripToStore runs, because returnTripToStore reads the stored fields and
 * throws an uninitialized-property error when they are unset. When return items are still pending,
 * returnTripToStore only changes the view state. When there are none, it sends a RETURNED_TO_STORE
 * status update; its analytics, error reporting and result handling go to consumers built from the
 * dependencies and from this presenter.
 */
package com.miroro.sparkdriver.features.trips.storeReturn;

import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import app.trip.returntostore.DriverStatusConsumer;
import app.trip.returntostore.ErrorLogConsumer;
import app.trip.returntostore.ReturnToStoreDependencies;
import app.trip.returntostore.ReturnToStoreView;
import app.trip.returntostore.TripErrorConsumer;
import app.trip.returntostore.TripAnalyticsConsumer;
import app.data.trip.TripRepository;
import app.featureflags.FeatureFlags;
import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class StoreReturnPresenter extends LifecyclePresenter<ReturnToStoreView> {
    public final FeatureFlags featureFlagProvider;
    public final ReturnToStoreDependencies interactor;
    /**
     * Set only by the zip combiner in loadTripData and null until that succeeds; returnTripToStore
     * checks this field before it checks driver or trip.
     */
    public List<? extends ReturnItem> returnItemList;
    /**
     * Written together with trip and returnItemList in loadTripData, and read by returnTripToStore
     * only when return items remain.
     */
    public Driver driver;
    public Trip trip;

    public StoreReturnPresenter(ReturnToStoreDependencies interactor, FeatureFlags featureFlagProvider) {
        super();
        Intrinsics.checkNotNullParameter((Object) interactor, "interactor");
        Intrinsics.checkNotNullParameter((Object) featureFlagProvider, "featureFlagProvider");
        this.interactor = interactor;
        this.featureFlagProvider = featureFlagProvider;
    }

    public final void loadTripData(Function0<Unit> onSuccess) {
        // Zip emits only once all three sources succeed. If any source fails, the combiner never
        // runs, the fields keep their previous values, and the error goes to the logging consumer
        // below. A null from any source makes a null check inside the combiner throw, and that
        // error is delivered the same way.
        Single zip = Single.zip(this.interactor.driverUseCase.getDriver(), this.interactor.tripRepository.getCurrentTrip(), this.interactor.returnsUseCase.currentTripReturns(), new Function3<Object, Object, Object, Object>() {
            @Override
            public final Object apply(Object t1, Object t2, Object t3) {
                Driver driver = (Driver) t1;
                Trip trip = (Trip) t2;
                List returnItemList = (List) t3;
                Intrinsics.checkNotNullParameter((Object) driver, "driver");
                Intrinsics.checkNotNullParameter((Object) trip, "trip");
                Intrinsics.checkNotNullParameter((Object) returnItemList, "returnItemList");
                // The fields are stored inside the combiner, so they are already set when the
                // success consumer calls onSuccess, and the callback can read them.
                StoreReturnPresenter storeReturnPresenter = StoreReturnPresenter.this;
                storeReturnPresenter.driver = driver;
                storeReturnPresenter.trip = trip;
                storeReturnPresenter.returnItemList = returnItemList;
                return trip;
            }
        });
        Intrinsics.checkNotNullExpressionValue((Object) zip, "Single.zip(\n        inte\u2026          trip\n        })");
        // On success the trip is ignored and only onSuccess is invoked. A failure is only logged
        // under this presenter's tag, so onSuccess is not called on error.
        Disposable subscribe = AppUtilsKt.applySchedulersSingle(zip).subscribe(new InvokeOnSuccess<>(onSuccess), new Consumer() {
            @Override
            public void accept(Object o) {
                Throwable error = (Throwable) o;
                AppUtilsKt.logError(AppUtilsKt.getTagName(StoreReturnPresenter.this), error, null);
            }
        });
        Intrinsics.checkNotNullExpressionValue((Object) subscribe, "Single.zip(\n        inte\u2026printErrorLog(TAG, it) })");
        addDisposable(subscribe);
    }

    public final void returnTripToStore(Location location) {
        Collection list = this.returnItemList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("returnItemList");
            throw null;
        }
        // Pending return items stop the flow here: an associate sees the offline state, anyone
        // else sees the loading state, and no status update is sent. For example, two pending
        // items and a non-associate driver lead to showLoadingState and then an immediate return.
        if (!list.isEmpty()) {
            Driver driver2 = this.driver;
            if (driver2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("driver");
                throw null;
            }
            if (driver2.isAssociate()) {
                ReturnToStoreView returnToStoreView = this.view;
                if (returnToStoreView != null) {
                    returnToStoreView.showOfflineState();
                }
            } else {
                ReturnToStoreView returnToStoreView2 = this.view;
                if (returnToStoreView2 != null) {
                    returnToStoreView2.showLoadingState();
                }
            }
            return;
        }
        ReturnToStoreDependencies returnToStoreDependencies = this.interactor;
        Trip trip2 = this.trip;
        if (trip2 != null) {
            Objects.requireNonNull(returnToStoreDependencies);
            Intrinsics.checkNotNullParameter((Object) trip2, "trip");
            Intrinsics.checkNotNullParameter((Object) location, "location");
            TripRepository tripRepository = returnToStoreDependencies.tripRepository;
            Objects.requireNonNull(tripRepository);
            Intrinsics.checkNotNullParameter((Object) location, "location");
            // For this trip, the RETURNED_TO_STORE update runs the analytics consumer on success
            // and the error consumer on failure as side effects, before the subscriber receives
            // the result.
            Single returnedTripToStore = tripRepository.updateTripStatus(TripStatus.RETURNED_TO_STORE, location).doOnSuccess(new TripAnalyticsConsumer<>(returnToStoreDependencies, trip2)).doOnError(new TripErrorConsumer<>(returnToStoreDependencies, trip2));
            Intrinsics.checkNotNullExpressionValue((Object) returnedTripToStore, "tripRepository.returnedT\u2026          )\n            }");
            // Success goes to DriverStatusConsumer and failure to ErrorLogConsumer; both are built
            // around this presenter.
            addDisposable(returnedTripToStore.subscribe(new DriverStatusConsumer<>(this), new ErrorLogConsumer<>(this)));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }
}
