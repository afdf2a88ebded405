/*
 * Decides what to do with an ETA result when the driver reports arriving at a customer. A transit
 * status of AT_LOCATION or ERROR_MANUAL_CALCULATION sends the arrival straight through
 * arriveAtCustomer. Any other status counts as a location mismatch and raises the presenter's
 * fraud counter. Once the count passes the trip's retry limit, the view gets confirmArrival and a
 * fraud-labelled analytics event is logged. Below the limit, the view gets confirmArrivalLocal.
 * The presenter's trip must be set before any mismatch, or reading it throws.
 */
package app.delivery.progress;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.deliveryProgress.DeliveryProgressPresenter;

import app.analytics.events.FraudDetectionLabel;
import app.analytics.events.LocationInfo;
import app.analytics.events.TripEventLogger;
import app.fraud.sheets.FraudCheckSource;
import app.fraud.sheets.FraudCounter;
import app.trips.confirmarrival.ConfirmArrivalTripActions;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EstimatedArrivalHandler extends Lambda<Unit> implements Function1<EstimatedArrivalTime, Unit> {
    public final DeliveryProgressPresenter presenter;
    public final Task task;
    public final Location location;

    public EstimatedArrivalHandler(DeliveryProgressPresenter deliveryProgressPresenter, Location location, Task task) {
        super(1);
        this.presenter = deliveryProgressPresenter;
        this.location = location;
        this.task = task;
    }

    @Override
    public Unit invoke(EstimatedArrivalTime estimatedArrivalTime) {
        DeliveryProgressPresenter deliveryProgressPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(estimatedArrivalTime, "it");
        Location location = this.location;
        Task task = this.task;
        FraudCheckSource source = FraudCheckSource.ARRIVED_AT_CUSTOMER_LOCATION;
        String status = estimatedArrivalTime.getEstimatedArrivalTimeResponse().getTransitStatus();
        // The statuses are compared with areEqual, so a null transit status counts as a mismatch
        // instead of throwing.
        if (!Intrinsics.areEqual(status, "AT_LOCATION") && !Intrinsics.areEqual(status, "ERROR_MANUAL_CALCULATION")) {
            FraudCounter fraudCounter = deliveryProgressPresenter.fraudDetection;
            Trip trip = deliveryProgressPresenter.trip;
            if (trip == null) {
                Intrinsics.throwUninitializedPropertyAccessException("trip");
                throw null;
            }
            // Each mismatch raises the stored count before it is compared with the trip's
            // maximum.
            Integer mismatchCount = fraudCounter.incrementArrivedAtCustomerLocationFraudCount();
            int maxAttempts = trip.getFraudArrivedAtCustomerLocationMaxRetryCount();
            // The check is strictly greater. With a maximum of 3, counts 1 to 3 go to
            // confirmArrivalLocal, and the fourth mismatch is the first to reach confirmArrival. A
            // null count always takes the local path.
            if (mismatchCount != null && mismatchCount.intValue() > maxAttempts) {
                ConfirmArrivalTripActions view = deliveryProgressPresenter.view;
                if (view != null) {
                    Trip currentTrip = deliveryProgressPresenter.trip;
                    if (currentTrip == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                    view.confirmArrival(currentTrip, location, source, estimatedArrivalTime.getValidationSource(), task);
                }
                TripEventLogger tripAnalytics = deliveryProgressPresenter.tripAnalytics;
                Trip currentTrip = deliveryProgressPresenter.trip;
                if (currentTrip == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("trip");
                    throw null;
                }
                LocationInfo locationInfo = new LocationInfo(location, null, null, 6);
                Intrinsics.checkNotNullParameter(currentTrip, "trip");
                // This event is logged whether or not a view is attached, unlike the view call
                // above. The second slot of the pair is left null here.
                tripAnalytics.logTripEvent(currentTrip, "arrivedAtCustomersLocation", new Pair<>(locationInfo, null), FraudDetectionLabel.INSTANCE);
            } else {
                ConfirmArrivalTripActions view = deliveryProgressPresenter.view;
                if (view != null) {
                    Trip currentTrip = deliveryProgressPresenter.trip;
                    if (currentTrip == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("trip");
                        throw null;
                    }
                    // Below the limit, the view still confirms the arrival, using the local
                    // variant with the same arguments.
                    view.confirmArrivalLocal(currentTrip, location, source, estimatedArrivalTime.getValidationSource(), task);
                }
            }
        } else {
            deliveryProgressPresenter.arriveAtCustomer(location, task);
        }
        return Unit.INSTANCE;
    }
}
