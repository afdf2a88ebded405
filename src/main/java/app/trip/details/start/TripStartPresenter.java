/*
 * Starts a trip or resumes one that is already active. Each async call is subscribed on IO,
 * observed on main, and held through addDisposable. startTrip branches on the trip's active
 * status: an active trip is refreshed and then opened, while any other trip is sent enroute to
 * pickup with the given location and opened on success. On both paths, errors are only logged.
 */
package app.trip.details.start;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.analytics.events.TripEventLogger;
import app.trips.tripdetails.home.TripDetailsHomePresenter;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;
import app.util2.DisposableHolder;
import app.util2.RxSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class TripStartPresenter extends DisposableHolder<TripHomeView> {
    public Driver driver;
    public final TripDetailsHomePresenter interactor;
    public final io.reactivex.subjects.PublishSubject<Task> taskSubject;
    public Trip trip;
    public final TripEventLogger tripAnalyticsManager;

    /**
     * Both collaborators must be non-null. Each presenter creates its own task subject, which
     * starts with no subscribers.
     */
    public TripStartPresenter(TripDetailsHomePresenter interactor, TripEventLogger tripAnalyticsManager) {
        Intrinsics.checkNotNullParameter(interactor, "interactor");
        Intrinsics.checkNotNullParameter(tripAnalyticsManager, "tripAnalyticsManager");
        this.interactor = interactor;
        this.tripAnalyticsManager = tripAnalyticsManager;
        io.reactivex.subjects.PublishSubject<Task> create = io.reactivex.subjects.PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(create, "PublishSubject.create()");
        this.taskSubject = create;
    }

    public final void startTrip(Trip trip, Location location) {
        // The active status alone picks the path. For an active trip the location is not used and
        // enrouteToPickup is skipped.
        if (trip.isStatusActive()) {
            String tagName = AppUtilsKt.getTagName(this);
            Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip: "), " has already been started", tagName);
            // A successful refresh goes to TripStartedConsumer, which navigates; a failure is only
            // logged, so the view stays where it is.
            addDisposable(this.interactor.refreshTrip(trip).subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).subscribe(new TripStartedConsumer<>(this), new TripErrorLogConsumer<>(this)));
            return;
        }
        Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip: "), " needs to be started", AppUtilsKt.getTagName(this));
        // The location travels with the enroute request. Success navigates through
        // TripStartNavigationConsumer, and failure is logged by StartFailureLogConsumer.
        addDisposable(this.interactor.tripRepository.enrouteToPickup(trip, location).subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER).subscribe(new TripStartNavigationConsumer<>(this), new StartFailureLogConsumer<>(this)));
    }
}
