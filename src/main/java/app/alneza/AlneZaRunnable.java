/*
 * Success action for trip completion: once the trip is completed and stored data is cleaned, it
 * opens the trip's vendor deep link through the presenter's view, and does nothing when no view is
 * attached.
 */
package app.alneza;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.cspd.alneZa.AlneZaPresenter;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class AlneZaRunnable implements Action {

	public final AlneZaPresenter presenter;

	public AlneZaRunnable(AlneZaPresenter alneZaPresenter) {
		this.presenter = alneZaPresenter;
	}

	@Override // Action
	public final void run() {
		AlneZaPresenter alneZaPresenter = this.presenter;
		AlneZaView alneZaView = alneZaPresenter.view;
		if (alneZaView != null) {
			Trip trip = alneZaPresenter.trip;
			if (trip != null) {
				alneZaView.openVendorDeepLink(trip);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("trip");
				throw null;
			}
		}
	}
}
