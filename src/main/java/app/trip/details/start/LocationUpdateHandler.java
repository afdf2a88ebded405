package app.trip.details.start;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.Trip;

import app.util.AppUtilsKt;
import app.util2.RxSchedulers;

import t1.m.c.k;
import t1.m.c.l;

public final class LocationUpdateHandler extends l implements t1.m.b.l<Location, t1.h> {
    public final TripStartAction parent;

    public LocationUpdateHandler(TripStartAction action) {
        super(1);
        this.parent = action;
    }

    @Override
    public t1.h invoke(Location location) {
        k.e(location, "it");
        // A location arriving after the owner is below started is ignored.
        if (AppUtilsKt.isAtLeastStarted(this.parent.this$0)) {
            TripStartAction action = this.parent;
            TripStartPresenter presenter = action.this$0.presenter;
            Trip trip = action.val$trip;
            presenter.tripAnalyticsManager.logStartOrResumeTrip(trip, "detailsHome");
            // Reads the active trip first. A match navigates, while another trip or a failed read
            // both lead to startTrip with this location.
            presenter.addDisposable(presenter.interactor.getActiveTrip().x(RxSchedulers.IO_SCHEDULER).q(RxSchedulers.MAIN_SCHEDULER).v(new TripAlreadyStartedConsumer<>(presenter, trip, location), new TripStartLocationErrorConsumer<>(presenter, trip, location)));
        }
        return t1.h.a;
    }
}
