/*
 * A no-argument callback whose target is always a ReturnToStoreFragment. Kind 1 builds a new
 * PickupSpotFragment on every call and shows it through the fragment extension helper.
 */
package unnamed;

import app.callbacks.TripCallback;
import app.trip.returntostore.ReturnToStoreFragment;
import q.a.a.a.c.pickupspot.PickupSpotFragment;
import app.delivery.util.FragmentExtensionsKt;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.storeReturn.StoreReturnPresenter;

/**
 * Kind 0 reopens the trip through the presenter's view and kind 1 shows the arrival instructions. Any other
 * kind ends in throw null.
 */
public final class StoreReturnAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public StoreReturnAction(int kind, Object target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                FragmentExtensionsKt.showDialog((ReturnToStoreFragment) this.target, new PickupSpotFragment());
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        StoreReturnPresenter presenter = ((ReturnToStoreFragment) this.target).getPresenter();
        TripCallback navigationView = presenter.view;
        // A null view makes kind 0 a no-op. The trip is checked only when the view exists, so an
        // unset trip then throws UninitializedPropertyAccessException.
        if (navigationView != null) {
            Trip trip = presenter.trip;
            if (trip != null) {
                navigationView.onTripLoaded(trip);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
