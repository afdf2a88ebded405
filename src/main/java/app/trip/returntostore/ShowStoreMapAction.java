/*
 * Action that NavigateClickListener hands to navigateIfMapAvailable: it takes the store address
 * and coordinates from the loaded trip's start point and asks the presenter's view to show them on
 * a map.
 */
package app.trip.returntostore;

import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.storeReturn.StoreReturnPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowStoreMapAction extends Lambda implements Function0 {
    public final ReturnToStoreFragment fragment;

    @Override
    public Object invoke() {
        StoreReturnPresenter presenter = this.fragment.getPresenter();
        Trip trip = presenter.trip;
        // The trip must be loaded even when no view is attached, since a null trip throws. With no
        // view, nothing is shown and the action still completes.
        if (trip != null) {
            DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
            ReturnToStoreView view = presenter.view;
            if (view != null) {
                view.showStoreMap(deliveryStartPoint.getStoreAddress(), app.util.AppUtilsKt.getLatLng(deliveryStartPoint));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trip");
        throw null;
    }

    public ShowStoreMapAction(ReturnToStoreFragment returnToStoreFragment) {
        super(0);
        this.fragment = returnToStoreFragment;
    }
}
