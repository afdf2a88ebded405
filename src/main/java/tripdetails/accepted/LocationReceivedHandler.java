/*
 * Handles a location fix for the accepted-trip screen, but only while the screen is at least
 * started. It logs a start-or-resume event for the offer's first trip and then asks the interactor
 * for the current trip. A current trip with the same id sends the screen straight to the trip
 * flow. A different trip, or a failed lookup, starts the offer's trip at the received location.
 * The subscription is registered with the presenter so that it is disposed along with it.
 */
package tripdetails.accepted;

import android.location.Location;

import app.analytics.events.TripEventLogger;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedPresenter;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocationReceivedHandler extends Lambda<Unit> implements Function1<Location, Unit> {
    public final com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedActivity outer;

    public LocationReceivedHandler(com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted.TripDetailsAcceptedActivity tripDetailsFragment) {
        super(1);
        this.outer = tripDetailsFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Location location) {
        invoke2(location);
        return Unit.INSTANCE;
    }

    public final void invoke2(final Location location) {
        Intrinsics.checkNotNullParameter(location, "it");
        // A fix that arrives after the screen has dropped below started is ignored, so no trip is
        // started from a stopped screen.
        if (AppUtilsKt.isAtLeastStarted(this.outer)) {
            final TripDetailsAcceptedPresenter presenter = this.outer.getPresenter();
            Intrinsics.checkNotNullParameter(location, "location");
            TripEventLogger tripAnalyticsManager = presenter.tripAnalyticsManager;
            Offer offer = presenter.offer;
            // Reading offer before it has been set fails here with an uninitialized-property
            // error.
            if (offer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offer");
            throw null;
        }
            Trip trip = offer.getFirstTrip();
            Intrinsics.checkNotNullExpressionValue(trip, "offer.trip");
            tripAnalyticsManager.logStartOrResumeTrip(trip, "detailsAccepted");
            presenter.addDisposable(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(AppUtilsKt.applySchedulersSingle(presenter.interactor.getCurrentTrip()), new Function1<Throwable, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(Throwable throwable) {
                    invoke2(throwable);
                    return Unit.INSTANCE;
                }

                // A failed current-trip lookup is treated as no trip running, so the offer's trip
                // is started anyway.
                public final void invoke2(Throwable throwable) {
                    Intrinsics.checkNotNullParameter(throwable, "it");
                    Trip trip = presenter.getOffer().getFirstTrip();
                    Intrinsics.checkNotNullExpressionValue(trip, "offer.trip");
                    presenter.startTrip(trip, location);
                }
            }, new Function1<Trip, Unit>() {
                @Override // kotlin.jvm.functions.Function1
                public Unit invoke(Trip trip2) {
                    invoke2(trip2);
                    return Unit.INSTANCE;
                }

                public final void invoke2(Trip trip2) {
                    Intrinsics.checkNotNullParameter(trip2, "it");
                    Trip trip3 = presenter.getOffer().getFirstTrip();
                    Intrinsics.checkNotNullExpressionValue(trip3, "offer.trip");
                    // A trip in progress with the same id is already started, so go straight to the trip flow
                    if (Intrinsics.areEqual(trip3.getTripId(), trip2.getTripId())) {
                        TripDetailsAcceptedView view = presenter.view;
                        if (view != null) {
                            view.navigateToTripFlow();
                        }
                        String tag = AppUtilsKt.getTagName(presenter);
                        Helpers.logTripDetails(trip3, Helpers.createBuilderFrom("Trip with tripId: "), " has been started. Navigating to trip flow", tag);
                        return;
                    }
                    // For example, if the current trip has id A and the offer's trip has id B,
                    // trip B is started at this location instead of navigating.
                    presenter.startTrip(trip3, location);
                }
            }));
        }
    }
}
