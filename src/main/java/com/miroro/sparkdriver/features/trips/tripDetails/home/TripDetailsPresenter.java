/*
 * Presenter for the trip-details home screen, built on BaseTripDetailsPresenter. bindTripData
 * sends the trip, its items and the driver to the view and updates the loading state. It then
 * subscribes observers to shoppingCountSubject and taskSubject, and finally checks the
 * pickup-ready status. Every subscription is registered through addDisposable. Each view call
 * checks first whether the view is null.
 */
package com.miroro.sparkdriver.features.trips.tripDetails.home;

import android.location.Location;

import app.analytics.events.TripEventLogger;
import app.delivery.util.TripUtilsKt;
import app.featureflags.FeatureFlags;
import app.trips.tripdetails.home.TripDetailsHomeItemClickErrorObserver;
import app.trips.tripdetails.home.TripDetailsHomeItemClickObserver;
import app.trips.tripdetails.home.TripDetailsHomeItemErrorObserver;
import app.trips.tripdetails.home.TripDetailsHomePresenter;
import app.trips.tripdetails.home.TripDetailsHomeStateView;
import app.trips.tripdetails.home.TripDetailsHomeTaskObserver;
import app.util.AppUtilsKt;
import app.ui.helpers.Helpers;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.data.model.trip.TripPickupReadyStatusResponse;
import com.miroro.sparkdriver.features.trips.tripDetails.BaseTripDetailsPresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;

import kotlin.jvm.internal.Intrinsics;

public class TripDetailsPresenter extends BaseTripDetailsPresenter<TripDetailsHomeStateView> {
    /**
     * Row index sent with every pick-ready update. This class never assigns it, so it keeps the
     * default of 0 unless something else sets it.
     */
    public int position;

    /**
     * The base constructor takes the feature flags before the event logger, which is the reverse
     * of this constructor's order.
     */
    public TripDetailsPresenter(TripDetailsHomePresenter interactor, TripEventLogger tripAnalyticsManager, FeatureFlags featureFlagProvider) {
        super(interactor, featureFlagProvider, tripAnalyticsManager);
    }

    /**
     * Logs a start-or-resume event with the "detailsHome" source, then lets the base class do its
     * check. getTrip must not return null here, or the not-null check throws.
     */
    @Override
    public void checkTripStarted(Location location) {
        Trip trip = getTrip();
        Intrinsics.checkNotNullParameter(trip, "trip");
        tripAnalyticsManager.logStartOrResumeTrip(trip, "detailsHome");

        super.checkTripStarted(location);
    }

    /**
     * showOrderLineWarning is used only by updateLoadingState. Calling this method again
     * subscribes again, so each later event reaches its observer once per call.
     */
    public void bindTripData(boolean showOrderLineWarning) {
        if (view != null) {
            view.showDriverTrip(getTrip(), getDriver());
        }

        if (view != null) {
            view.showTripItems(buildListItems());
        }

        if (view != null) {
            view.showTripDriver(getDriver(), getTrip());
        }

        updateLoadingState(showOrderLineWarning);

        // Item-click events pass through the app's scheduler helper to
        // TripDetailsHomeItemClickObserver, and errors go to
        // TripDetailsHomeItemClickErrorObserver. The completion and on-subscribe hooks do nothing.
        Disposable itemClickDisposable = AppUtilsKt.applySchedulersObservable(shoppingCountSubject)
                .subscribe(new TripDetailsHomeItemClickObserver(this),
                        new TripDetailsHomeItemClickErrorObserver(this),
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());

        Intrinsics.checkNotNullExpressionValue(itemClickDisposable, "itemClickObserver\n      …lickObserver\")\n        })");
        addDisposable(itemClickDisposable);
        // Task events go to TripDetailsHomeTaskObserver, and their errors go to the shared
        // TripDetailsHomeItemErrorObserver instance.
        Disposable itemsLabelClickDisposable = AppUtilsKt.applySchedulersObservable(taskSubject)
                .subscribe(new TripDetailsHomeTaskObserver(this),
                        TripDetailsHomeItemErrorObserver.INSTANCE,
                        Functions.EMPTY_ACTION, Functions.emptyConsumer());

        Intrinsics.checkNotNullExpressionValue(itemsLabelClickDisposable, "itemsLabelClickObserver\n…Observer\")\n            })");
        addDisposable(itemsLabelClickDisposable);

        checkPickupReadyStatus();
    }

    /**
     * Runs only outside the picker flow. There it logs the pick-ready event on every call, but it
     * asks the interactor for the status only while the trip is GETTING_READY. For any other
     * status nothing is fetched.
     */
    public final void checkPickupReadyStatus() {
        if (!TripUtilsKt.isPickerFlow(getTrip())) {
            tripAnalyticsManager.logPickReadyTapped();

            if (getTrip().getTripPickReadyStatus() == TripPickReadyStatus.GETTING_READY) {

                // The single request runs through the scheduler helper, and its disposable joins
                // the others held by the base presenter.
                Disposable pickReadyDisposable = AppUtilsKt.applySchedulersSingle(baseInteractor.getPickupReadyStatus(getTrip()))
                        .subscribe(new Consumer<TripPickupReadyStatusResponse>() {
                            @Override
                            public void accept(TripPickupReadyStatusResponse it) {
                                if (view != null) {
                                    view.updatePickReadyStatus(position, it.getTripPickReadyStatus());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable it) {
                                Trip trip = getTrip();
                                Intrinsics.checkNotNullExpressionValue(it, "it");
                                if (view != null) {
                                    TripPickReadyStatus status = trip.getTripPickReadyStatus();
                                    Intrinsics.checkNotNullExpressionValue(status, "trip.tripPickReadyStatus");
                                    view.updatePickReadyStatus(position, status);
                                }
                                if (view != null) {
                                    view.hideProgress();
                                }
                                AppUtilsKt.logError("TripDetailsPresenter", it, Helpers.createBuilderFrom("Error: ").append(it.getLocalizedMessage()).toString());
                            }
                        });

                Intrinsics.checkNotNullExpressionValue(pickReadyDisposable, "baseInteractor.pickReady…t)\n                    })");
                addDisposable(pickReadyDisposable);
            }
        }
    }

    /** Set by TripDetailsActivity from the intent's INTENT_CAN_START_TRIP_EXTRA. */
    public boolean freelancerProgressCheckEnabled;
}
