/*
 * Kotlin callback that receives the device location for a trip start. If the parent's this$0 is at
 * least started, it logs a start-or-resume analytics event and fetches the current trip. A result
 * goes to TripAlreadyStartedConsumer and an error to TripStartLocationErrorConsumer, both carrying
 * the trip and location.
 */
package app.trip.details.start;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.util.AppUtilsKt;
import app.util2.RxSchedulers;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationUpdateHandler extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Location, kotlin.Unit> {
    public final TripStartAction parent;

    public LocationUpdateHandler(TripStartAction action) {
        super(1);
        this.parent = action;
    }

    @Override
    public kotlin.Unit invoke(Location location) {
        Intrinsics.checkNotNullParameter(location, "it");
        // When this check fails, the location is dropped and no request is made.
        if (AppUtilsKt.isAtLeastStarted(this.parent.this$0)) {
            TripStartAction action = this.parent;
            TripStartPresenter presenter = action.this$0.presenter;
            Trip trip = action.val$trip;
            presenter.tripAnalyticsManager.logStartOrResumeTrip(trip, "detailsHome");
            // The fetch is subscribed on IO and observed on main, and its disposable is held by
            // the presenter.
            presenter.addDisposable(presenter.interactor.getCurrentTrip().subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).subscribe(new TripAlreadyStartedConsumer<>(presenter, trip, location), new TripStartLocationErrorConsumer<>(presenter, trip, location)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
