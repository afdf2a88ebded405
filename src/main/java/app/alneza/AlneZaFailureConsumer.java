/*
 * Failure handler for trip completion: like the success action, it still leaves through the vendor
 * deep link, then logs the error both to the app log and to the trip analytics logger.
 */
package app.alneza;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.cspd.alneZa.AlneZaPresenter;

import app.analytics.events.TripEventLogger;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class AlneZaFailureConsumer<T> implements Consumer {

	public final AlneZaPresenter presenter;

	public AlneZaFailureConsumer(AlneZaPresenter alneZaPresenter) {
		this.presenter = alneZaPresenter;
	}

	@Override // Consumer
	public void accept(Object o) {
		Throwable throwable = (Throwable) o;
		AlneZaPresenter alneZaPresenter = this.presenter;
		AlneZaView alneZaView = alneZaPresenter.view;
		// The deep link opens before any logging, so an unset trip with a view attached throws
		// here and neither log is written.
		if (alneZaView != null) {
			Trip trip = alneZaPresenter.trip;
			if (trip != null) {
				alneZaView.openVendorDeepLink(trip);
			} else {
				Intrinsics.throwUninitializedPropertyAccessException("trip");
				throw null;
			}
		}
		AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Something went wrong on complete the trip");
		TripEventLogger tripEventLogger = this.presenter.tripAnalyticsManager;
		Intrinsics.checkNotNullExpressionValue(throwable, "it");
		tripEventLogger.logError(throwable, "Something went wrong on complete trip");
	}
}
