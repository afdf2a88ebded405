/*
 * Shows an accepted offer with its driver and trips, and handles rejecting that offer and checking
 * whether a trip's pickup is ready. subscribeToEvents pushes the offer, driver and list items to
 * the view. It then subscribes to the shopping count and task subjects and starts a background
 * check for trips in progress, registering each subscription with addDisposable. The offer field
 * is shared state: it must be assigned before subscribeToEvents runs with a view attached, and
 * before rejectOffer, or those calls throw. fetchPickupReadyStatus reports its result for the row
 * held in position.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.accepted;

import android.location.Location;

import app.analytics.events.TripEventLogger;
import app.featureflags.FeatureFlags;
import app.data.trip.TripListCallable;
import q.a.a.a.c.e.accepted.AcceptedHideLoadingAction;
import q.a.a.a.c.e.accepted.AcceptedInProgressConsumer;
import q.a.a.a.c.e.accepted.AcceptedItemClickErrorConsumer;
import q.a.a.a.c.e.accepted.AcceptedItemClickFailureConsumer;
import q.a.a.a.c.e.accepted.AcceptedSelectedIndexConsumer;
import q.a.a.a.c.e.accepted.AcceptedShowLoadingConsumer;
import q.a.a.a.c.e.accepted.AcceptedTaskConsumer;
import q.a.a.a.c.e.accepted.AcceptedTripCheckErrorConsumer;
import q.a.a.a.c.e.accepted.RejectOfferHandler;
import q.a.a.a.c.e.accepted.TripDetailsAcceptedView;
import app.trips.tripdetails.home.TripDetailsHomeView;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;
import com.miroro.sparkdriver.features.trips.tripDetails.BaseTripDetailsPresenter;

import app.util.AppUtilsKt;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presenter for an accepted trip's details. The TripDetailsAcceptedView is also cast to
 * TripDetailsHomeView, so an attached view must implement both, or subscribeToEvents fails
 * with a ClassCastException.
 */
public final class TripDetailsAcceptedPresenter extends BaseTripDetailsPresenter<TripDetailsAcceptedView> {
    /**
     * Read only through null checks that throw an uninitialized-property exception, so a caller
     * must assign it before the offer-dependent methods run.
     */
    public Offer offer;
    /**
     * The same object is also passed to the base class; here only its offerRepository is used, to
     * reject the offer.
     */
    public final RejectOfferHandler interactor;
    /**
     * Row index given to showPickupStatus on both the success and failure paths of
     * fetchPickupReadyStatus; nothing in this class changes it, so a caller sets it before that
     * call.
     */
    public int position;

    public TripDetailsAcceptedPresenter(RejectOfferHandler interactor, FeatureFlags featureFlagProvider, TripEventLogger tripAnalyticsManager) {
        super(interactor, featureFlagProvider, tripAnalyticsManager);
        this.interactor = interactor;
    }

    /**
     * Logs a start-or-resume event tagged "detailsAccepted" before running the base check. If
     * getTrip returns null, the parameter check throws, so neither the event is logged nor the
     * base check run.
     */
    @Override
    public void checkTripStarted(Location location) {
        TripEventLogger tripEventLogger = this.tripAnalyticsManager;
        Trip trip = getTrip();
        Objects.requireNonNull(tripEventLogger);
        Intrinsics.checkNotNullParameter(trip, "trip");
        tripEventLogger.logStartOrResumeTrip(trip, "detailsAccepted");
        super.checkTripStarted(location);
    }

    /**
     * Steps run in a fixed order: offer and driver, then trip list items, then driver for the
     * first trip, then the subscriptions. With no view attached, the view steps are skipped and
     * the offer is not read. With a view but no offer, it throws before any subscription is made.
     */
    public final void subscribeToEvents() {
        TripDetailsAcceptedView tripDetailsAcceptedView = this.view;
        if (tripDetailsAcceptedView != null) {
            Offer currentOffer = this.offer;
            if (currentOffer != null) {
                tripDetailsAcceptedView.showOfferAndDriver(currentOffer, getDriver());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("offer");
                throw null;
            }
        }
        // A null view casts to null, and the check below then skips it.
        TripDetailsHomeView tripDetailsHomeView = (TripDetailsHomeView) this.view;
        if (tripDetailsHomeView != null) {
            tripDetailsHomeView.showTripItems(buildListItems());
        }
        TripDetailsAcceptedView acceptedView = this.view;
        if (acceptedView != null) {
            Driver driver = getDriver();
            Offer tripOffer = this.offer;
            if (tripOffer != null) {
                // The offer's first trip must be non-null; the check below throws otherwise.
                Trip trip = tripOffer.getFirstTrip();
                Intrinsics.checkNotNullExpressionValue(trip, "offer.trip");
                // The offers-cancel feature flag is read through its delegate on each call and
                // passed along with the driver and trip.
                acceptedView.showDriverForTrip(driver, trip, (Boolean) featureFlagProvider.offersCancelEnabled$delegate.getValue());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("offer");
                throw null;
            }
        }
        // Shopping count events go to AcceptedSelectedIndexConsumer and errors to
        // AcceptedItemClickFailureConsumer, both bound to this presenter; the completion and
        // subscription callbacks do nothing.
        addDisposable(AppUtilsKt.applySchedulersObservable(this.shoppingCountSubject).subscribe(new AcceptedSelectedIndexConsumer<>(this), new AcceptedItemClickFailureConsumer<>(this), io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        // Task events go to AcceptedTaskConsumer; errors go to the shared
        // AcceptedItemClickErrorConsumer instance, which takes no presenter.
        addDisposable(AppUtilsKt.applySchedulersObservable(this.taskSubject).subscribe(new AcceptedTaskConsumer<>(this), AcceptedItemClickErrorConsumer.INSTANCE, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
        // Checks whether any trip is already in progress, showing progress while it runs.
        addDisposable(AppUtilsKt.applySchedulersSingle(new io.reactivex.internal.operators.single.SingleFromCallable<>(new TripListCallable<>(this.baseInteractor.tripRepository))).doOnSubscribe(new AcceptedShowLoadingConsumer<>(this)).doAfterTerminate(new AcceptedHideLoadingAction(this)).subscribe(new AcceptedInProgressConsumer<>(this), new AcceptedTripCheckErrorConsumer<>(this)));
    }

    /**
     * Sends a reject-association request for the current offer. Progress shows on subscribe and
     * hides after the request ends either way. On success the view is shown the offer details
     * again and the returned String is ignored; on failure the view shows an error and the failure
     * is logged.
     */
    public final void rejectOffer() {
        RejectOfferHandler rejectOfferHandler = this.interactor;
        // Captured now for the request; the success callback reads the field again, so it sees any
        // offer assigned in the meantime.
        Offer currentOffer = this.offer;
        if (currentOffer != null) {
            addDisposable(AppUtilsKt.applySchedulersSingle(rejectOfferHandler.offerRepository.associateRejectOffer(currentOffer)).doOnSubscribe(new io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable>() {

                @Override
                public void accept(io.reactivex.disposables.Disposable disposable) {
                    TripDetailsAcceptedView tripDetailsAcceptedView = TripDetailsAcceptedPresenter.this.view;
                    if (tripDetailsAcceptedView != null) {
                        tripDetailsAcceptedView.showProgress();
                    }
                }
            }).doAfterTerminate(new io.reactivex.functions.Action() {

                @Override
                public final void run() {
                    TripDetailsAcceptedView tripDetailsAcceptedView = TripDetailsAcceptedPresenter.this.view;
                    if (tripDetailsAcceptedView != null) {
                        tripDetailsAcceptedView.hideProgress();
                    }
                }
            }).subscribe(new io.reactivex.functions.Consumer<String>() {

                @Override
                public final void accept(String result) {
                    TripDetailsAcceptedView tripDetailsAcceptedView = TripDetailsAcceptedPresenter.this.view;
                    if (tripDetailsAcceptedView != null) {
                        Offer offer = TripDetailsAcceptedPresenter.this.offer;
                        if (offer != null) {
                            tripDetailsAcceptedView.showOfferDetails(offer);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("offer");
                            throw null;
                        }
                    }
                }
            }, new io.reactivex.functions.Consumer<Throwable>() {

                @Override
                public final void accept(Throwable throwable) {
                    TripDetailsAcceptedView tripDetailsAcceptedView = TripDetailsAcceptedPresenter.this.view;
                    if (tripDetailsAcceptedView != null) {
                        tripDetailsAcceptedView.showError();
                    }
                    // The log message is the throwable's message, which may be null.
                    AppUtilsKt.logError("TripDetailsAcceptedPresenter", throwable, throwable.getMessage());
                }
            }));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("offer");
            throw null;
        }
    }

    /**
     * Makes this trip current, logs the pick-ready tap, then requests its pickup-ready status. A
     * result goes to the view for the row in position. On failure the view is told to show
     * loading, is then given the status already on the trip, and the error is logged.
     */
    public final void fetchPickupReadyStatus(final Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        // The trip becomes current before the request, so it stays current even when the request
        // fails.
        setTrip(trip);
        this.tripAnalyticsManager.logPickReadyTapped();
        addDisposable(AppUtilsKt.applySchedulersSingle(this.baseInteractor.getPickupReadyStatus(trip)).subscribe(new io.reactivex.functions.Consumer<TripPickupReadyStatusResponse>() {

            @Override
            public final void accept(TripPickupReadyStatusResponse response) {
                TripDetailsAcceptedView tripDetailsAcceptedView = TripDetailsAcceptedPresenter.this.view;
                if (tripDetailsAcceptedView != null) {
                    // Passes the response's status for the stored row without a null check.
                    tripDetailsAcceptedView.showPickupStatus(TripDetailsAcceptedPresenter.this.position, response.getTripPickReadyStatus());
                }
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {

            @Override
            public final void accept(Throwable throwable) {
                TripDetailsAcceptedView tripDetailsAcceptedView = TripDetailsAcceptedPresenter.this.view;
                if (tripDetailsAcceptedView != null) {
                    tripDetailsAcceptedView.showLoading();
                }
                // Falls back to the status already stored on the trip.
                TripDetailsAcceptedView acceptedView = TripDetailsAcceptedPresenter.this.view;
                if (acceptedView != null) {
                    int position = TripDetailsAcceptedPresenter.this.position;
                    TripPickReadyStatus tripPickReadyStatus = trip.getTripPickReadyStatus();
                    // Throws if the trip holds no status, so in that case the error below is not
                    // logged.
                    Intrinsics.checkNotNullExpressionValue(tripPickReadyStatus, "trip.tripPickReadyStatus");
                    acceptedView.showPickupStatus(position, tripPickReadyStatus);
                }
                // Builds the log text; a localized message of "timeout" gives "Error: timeout",
                // and a null message gives "Error: null".
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Error: ");
                Intrinsics.checkNotNullExpressionValue(throwable, "it");
                stringBuilder.append(throwable.getLocalizedMessage());
                AppUtilsKt.logError("TripDetailsAcceptedPresenter", throwable, stringBuilder.toString());
            }
        }));
    }

}
