/*
 * Callback run after the presenter loads trip data: it fills the attached view with the store's
 * details and the trip's display id, then decides whether to reveal the arrival-instructions
 * button. It reads the presenter's view, trip, driver and feature flag provider directly, so all
 * of these must be set by the time it runs.
 */
package app.trip.returntostore;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.storeReturn.StoreReturnPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowStoreInfoAction extends Lambda implements Function0 {
    public final StoreReturnPresenter presenter;

    @Override
    public Object invoke() {
        StoreReturnPresenter storeReturnPresenter = this.presenter;
        ReturnToStoreView view = storeReturnPresenter.view;
        // Without an attached view the store details are skipped, but the driver check below still
        // runs.
        if (view != null) {
            Trip trip = storeReturnPresenter.trip;
            // When a view is attached the trip must already be set, because a null trip throws
            // Kotlin's uninitialized-property exception.
            if (trip != null) {
                DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
                Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "trip.deliveryStartPoint");
                Trip trip2 = storeReturnPresenter.trip;
                if (trip2 != null) {
                    String displayTripId = trip2.getDisplayTripId();
                    Intrinsics.checkNotNullExpressionValue(displayTripId, "trip.displayTripId");
                    view.showStoreInfo(deliveryStartPoint, displayTripId);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
        }
        // The driver must be set regardless of the view. The button appears only for a
        // non-associate with arrival instructions enabled: an associate never gets it, and a
        // non-associate with the flag off does not get it either.
        Driver driver = storeReturnPresenter.driver;
        if (driver == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driver");
            throw null;
        } else if (!driver.isAssociate() && storeReturnPresenter.featureFlagProvider.isArrivalInstructionsEnabled()) {
            ReturnToStoreView view2 = storeReturnPresenter.view;
            if (view2 != null) {
                view2.showArrivalButton();
            }
        }
        return Unit.INSTANCE;
    }

    public ShowStoreInfoAction(StoreReturnPresenter storeReturnPresenter) {
        super(0);
        this.presenter = storeReturnPresenter;
    }
}
