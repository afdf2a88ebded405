/*
 * Drives the screen for an offer the driver has already accepted. bindDriverAndOffer must run
 * first: it stores the offer and driver, fills the view with the offer's stop rows, wires the
 * drop-off rows back through taskSubject, and checks whether a trip is already in progress.
 * startTrip and rejectOffer then act on that stored offer through the interactor's repositories.
 * Every Rx subscription is passed to autoDispose, so all of them are disposed when the view's
 * lifecycle reaches ON_DESTROY.
 */
package com.miroro.sparkdriver.associate.feature.trips.tripDetails.accepted;

import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

import q.a.a.a.c.e.accepted.RejectOfferHandler;
import tripdetails.accepted.LogNullErrorHandler;
import tripdetails.accepted.LogTripCheckErrorHandler;
import tripdetails.accepted.NavigateToTripHandler;
import tripdetails.accepted.OnTripStartedHandler;
import tripdetails.accepted.TripDetailsAcceptedView;

import app.analytics.events.TripEventLogger;
import app.ui.helpers.Helpers;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class TripDetailsAcceptedPresenter extends LifecyclePresenter<TripDetailsAcceptedView> {
    /**
     * Source of refreshTrip plus the tripRepository and offerRepository that the trip and offer
     * calls go through.
     */
    public final RejectOfferHandler interactor;
    public final TripEventLogger tripAnalyticsManager;
    /**
     * Null until bindDriverAndOffer runs; startTrip and getOffer throw
     * UninitializedPropertyAccessException if they are called before then.
     */
    public Offer offer;
    public Driver driver;

    /**
     * Shared by every DropOffItem row; PublishSubject does not replay, so only tasks emitted after
     * the subscription in bindDriverAndOffer reach TaskReceivedHandler.
     */
    public PublishSubject<Task> taskSubject = PublishSubject.create();

    /**
     * Static helper: true shows the empty state and false shows trip not found; it returns
     * Unit.INSTANCE when the view was updated and null when no view is attached.
     */
    public static final Unit updateViewState(TripDetailsAcceptedPresenter tripDetailsAcceptedPresenter, boolean tripInProgress) {
        Unit unit;
        TripDetailsAcceptedView tripDetailsAcceptedView;
        if (tripInProgress) {
            tripDetailsAcceptedView = tripDetailsAcceptedPresenter.view;
            if (tripDetailsAcceptedView != null) {
                tripDetailsAcceptedView.showEmptyState();
                unit = Unit.INSTANCE;
            } else {
                unit = null;
            }
            return unit;
        }
        tripDetailsAcceptedView = tripDetailsAcceptedPresenter.view;
        if (tripDetailsAcceptedView != null) {
            tripDetailsAcceptedView.showTripNotFound();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        return unit;
    }

    public TripDetailsAcceptedPresenter(RejectOfferHandler rejectOfferHandler,
                                        TripEventLogger tripAnalyticsManager) {
        this.interactor = rejectOfferHandler;
        this.tripAnalyticsManager = tripAnalyticsManager;
    }

    // Checks a trip that is already running, otherwise starts it at the given location.
    public final void startTrip(Trip trip, Location location) {
        Offer offer = this.offer;
        if (offer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("offer");
            // throwUninitializedPropertyAccessException always throws, so this throw is never
            // reached.
            throw null;
        } else if (offer.getFirstTrip().isStatusActive()) {
            String tag = app.util.AppUtilsKt.getTagName(this);
            Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip: "), " has already been started", tag);
            // On success NavigateToTripHandler receives the refreshed trip; on failure
            // LogTripCheckErrorHandler gets the error.
            autoDispose(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.refreshTrip(trip)),
                    new LogTripCheckErrorHandler(this), new NavigateToTripHandler(this)));
        } else {
            Helpers.logTripDetails(trip, Helpers.createBuilderFrom("Trip: "), " needs to be started", app.util.AppUtilsKt.getTagName(this));
            // Marks the trip as en route to pickup from the given location, then hands the result
            // to OnTripStartedHandler.
            autoDispose(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.tripRepository.enrouteToPickup(trip, location)),
                    new LogNullErrorHandler(this), new OnTripStartedHandler(this)));
        }
    }

    public final Offer getOffer() {
        Offer offer = this.offer;
        if (offer != null) {
            return offer;
        }
        Intrinsics.throwUninitializedPropertyAccessException("offer");
        throw null;
    }

    /**
     * Shows the offer, its stops and the driver's actions, then listens to the stop rows and checks
     * whether another trip is in progress.
     */
    public final void bindDriverAndOffer(Offer offer, Driver driver) {
        this.offer = offer;
        this.driver = driver;
        // Only the first trip of the offer is shown; any later trips get no rows.
        Trip trip = offer.getFirstTrip();
        // With no attached view the rows are skipped, but both subscriptions below are still made.
        TripDetailsAcceptedView view = this.view;
        if (view != null) {
            view.showOfferForDriver(offer, driver);
            // Row order is pickup, then one drop-off per delivery task in list order, then the end
            // row; three delivery tasks give five rows.
            java.util.List<eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items = new java.util.ArrayList<>();
            items.add(new app.trip.details.stops.PickUpItem(trip, false));
            for (Task task : trip.getDeliveryTasks()) {
                items.add(new app.trip.details.stops.DropOffItem(task, app.trip.details.LineType.DASHED, taskSubject));
            }
            items.add(new app.trip.details.stops.AssociateEndTripItem(trip));
            view.showItems(items);
            view.showDriverAndTrip(driver, trip);
        }
        // Completion of the subject is ignored; each emitted task goes to TaskReceivedHandler and
        // errors are logged.
        autoDispose(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(this.taskSubject, new tripdetails.accepted.LogGenericErrorHandler(this),
                () -> kotlin.Unit.INSTANCE, new tripdetails.accepted.TaskReceivedHandler(this)));
        // Runs TripListCallable on the trip repository off the caller's thread; loading shows on
        // subscribe and hides after success or error, and the Boolean result goes to
        // OnLoadingChangedHandler.
        autoDispose(io.reactivex.rxkotlin.SubscribersKt.subscribeBy(app.util.AppUtilsKt.applySchedulersSingle(
                new io.reactivex.internal.operators.single.SingleFromCallable<Boolean>(new app.data.trip.TripListCallable<>(this.interactor.tripRepository)))
                        .doOnSubscribe(new tripdetails.accepted.ShowLoadingStartConsumer<>(this)).doAfterTerminate(new tripdetails.accepted.HideLoadingCompleteAction(this)),
                new tripdetails.accepted.OnTripCheckErrorHandler(this), new tripdetails.accepted.OnLoadingChangedHandler(this)));
    }

    /** Releases the accepted offer; on success the screen returns the offer to its caller. */
    public final void rejectOffer() {
        // getOffer throws before anything subscribes if no offer was bound; loading is hidden
        // after either outcome.
        autoDispose(app.util.AppUtilsKt.applySchedulersSingle(this.interactor.offerRepository.associateRejectOffer(getOffer()))
                .doOnSubscribe(new tripdetails.accepted.ShowLoadingConsumer<>(this)).doAfterTerminate(new tripdetails.accepted.HideLoadingAction(this))
                .subscribe(new tripdetails.accepted.ShowOfferConsumer<>(this), new tripdetails.accepted.ShowErrorConsumer<>(this)));
    }
}
