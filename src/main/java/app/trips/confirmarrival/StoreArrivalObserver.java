/*
 * Handles the estimated-arrival result for a store arrival and picks one of three paths from its
 * status and the fraud retry budget. A status of AT_LOCATION or ERROR_MANUAL_CALCULATION confirms
 * arrival directly through the presenter. Otherwise, while the trip's maximum retry count is set
 * and above the current retry count, the view confirms arrival with the STORE_ARRIVAL source and
 * an arrivedAtStore event is logged. Once retries run out, or when no maximum is set, the view
 * confirms arrival locally instead.
 */
package app.trips.confirmarrival;

import android.location.Location;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;

import java.util.Objects;

import app.analytics.events.FraudDetectionNameHolder;
import app.analytics.events.LocationInfo;
import app.analytics.events.TripEventLogger;
import app.fraud.sheets.FraudCheckSource;
import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class StoreArrivalObserver<T> implements Consumer<EstimatedArrivalTime> {
    public final ConfirmArrivalPresenter presenter;
    public final Location location;

    public StoreArrivalObserver(ConfirmArrivalPresenter confirmArrivalPresenter, Location location) {
        this.presenter = confirmArrivalPresenter;
        this.location = location;
    }

    @Override
    public void accept(EstimatedArrivalTime estimatedArrivalTime) {
        EstimatedArrivalTime estimatedArrivalTime2 = estimatedArrivalTime;
        ConfirmArrivalPresenter confirmArrivalPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(estimatedArrivalTime2, "it");
        Location location = this.location;
        Objects.requireNonNull(confirmArrivalPresenter);
        FraudCheckSource fraudCheckSource = FraudCheckSource.STORE_ARRIVAL;
        String validationSource = estimatedArrivalTime2.getEstimatedArrivalTimeResponse().getStatus();
        // The value compared is the response status; only these two exact strings take the direct
        // path, and a null status falls through to the retry check.
        if (Intrinsics.areEqual(validationSource, "AT_LOCATION") || Intrinsics.areEqual(validationSource, "ERROR_MANUAL_CALCULATION")) {
            confirmArrivalPresenter.confirmArrival(location);
            return;
        }
        // The trip is read only off the direct path; if the presenter has not loaded it yet, this
        // throws UninitializedPropertyAccessException.
        Trip trip = confirmArrivalPresenter.trip;
        if (trip == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        Integer maxRetryCount = trip.getFraudArrivedAtStoreMaxRetryCount();
        int retryCount = confirmArrivalPresenter.fraudDetectionManager.retryCounter.getRetryCount();
        // Example: a maximum of 3 with 2 retries used gives 3 > 2, so the view confirms arrival
        // again; with 3 used, 3 > 3 is false and the local path runs. A null maximum always takes
        // the local path.
        if (maxRetryCount != null && maxRetryCount.intValue() > retryCount) {
            // The view is cast to ConfirmArrivalTripActions, so an attached view that does not
            // implement it throws ClassCastException; a null view skips the call but the event
            // below is still logged.
            ConfirmArrivalTripActions confirmArrivalTripActions2 = (ConfirmArrivalTripActions) confirmArrivalPresenter.view;
            if (confirmArrivalTripActions2 != null) {
                confirmArrivalTripActions2.confirmArrival(trip, location, fraudCheckSource, estimatedArrivalTime2.getValidationSource(), null);
            }
            TripEventLogger tripEventLogger = confirmArrivalPresenter.tripAnalyticsManager;
            LocationInfo locationInfo = new LocationInfo(location, null, null, 6);
            Objects.requireNonNull(tripEventLogger);
            Intrinsics.checkNotNullParameter(trip, "trip");
            tripEventLogger.logTripEvent(trip, "arrivedAtStore", new Pair<>(locationInfo, null), FraudDetectionNameHolder.INSTANCE);
        } else {
            ConfirmArrivalTripActions confirmArrivalTripActions = (ConfirmArrivalTripActions) confirmArrivalPresenter.view;
            if (confirmArrivalTripActions != null) {
                confirmArrivalTripActions.confirmArrivalLocal(trip, location, fraudCheckSource, estimatedArrivalTime2.getValidationSource(), null);
            }
        }
    }
}
