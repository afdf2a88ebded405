/*
 * No-argument callback that shows the store location on the confirm-arrival view. The location is
 * built from the start point of the presenter's current trip.
 */
package app.trips.confirmarrival;

import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConfirmArrivalStorePointAction extends Lambda<Unit> implements Function0<Unit> {
	public final ConfirmArrivalFragment fragment;

	public ConfirmArrivalStorePointAction(ConfirmArrivalFragment fragment) {
		super(0);
		this.fragment = fragment;
	}

	@Override
	public Unit invoke() {
		ConfirmArrivalPresenter presenter = fragment.getPresenter();
		DeliveryStartPoint deliveryPoint = presenter.trip.getDeliveryStartPoint();
		ConfirmArrivalView view = presenter.view;
		if (view != null) {
			// The address and the LatLng both come from the same start point. Nothing is shown
			// when no view is attached, although the trip is still read.
			view.showStoreLocation(deliveryPoint.getStoreAddress(), app.util.AppUtilsKt.getLatLng(deliveryPoint));
		}
		return Unit.INSTANCE;
	}
}
