/*
 * Records an arrival that failed a fraud check. The position of the check source in its enum picks
 * the path. Ordinal 0 increments the store-arrival counter and sends an "arrivedAtStore" event.
 * Ordinal 1 increments the customer-location counter and sends an "arrivedAtCustomersLocation"
 * event. In both paths the count returned by the increment goes into the analytics params, which
 * are attached under "fraudAnalytics".
 */
package com.miroro.sparkdriver.features.trips.frauddetection;

import android.location.Location;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Map;

import app.fraud.sheets.FraudCounter;
import app.fraud.sheets.FraudCheckSource;
import app.analytics.events.ArrivalTimeTracker;

import anivia.tracker.core.AnalyticsEvent;

import app.ui.helpers.Helpers;

public final class DriverNotAtLocationPresenter extends LifecyclePresenter {
    public final FraudCounter fraudDetectionManager;
    public final ArrivalTimeTracker fraudDetectionAnalyticsManager;

    public DriverNotAtLocationPresenter(FraudCounter fraudCounter, ArrivalTimeTracker arrivalTimeTracker) {
        super();
        this.fraudDetectionManager = fraudCounter;
        this.fraudDetectionAnalyticsManager = arrivalTimeTracker;
    }

    public final void reportArrival(Trip trip, Task task, Location location, FraudCheckSource fraudCheckSource, EstimatedArrivalTimeValidationSource estimatedArrivalTimeValidationSource, String reason) {
        // A null source sends no event and leaves both counters unchanged.
        if (fraudCheckSource != null) {
            int ordinal = fraudCheckSource.ordinal();
            // The branch is chosen by ordinal, not by constant, so reordering FraudCheckSource
            // changes which counter and event are used. Any ordinal other than 0 or 1 does
            // nothing.
            if (ordinal == 0) {
                int incrementStoreArrivalFraudCount = this.fraudDetectionManager.incrementStoreArrivalFraudCount();
                ArrivalTimeTracker arrivalTimeTracker = this.fraudDetectionAnalyticsManager;
                // The store params are built with null in place of the task, while the customer
                // branch passes the task.
                Map buildArrivalParams$default = ArrivalTimeTracker.buildArrivalParamsDefault(arrivalTimeTracker, trip, null, location, incrementStoreArrivalFraudCount, estimatedArrivalTimeValidationSource, reason, 2);
                AnalyticsEvent event = arrivalTimeTracker.buildEvent2("fraudDetection", "arrivedAtStore");
                // generated shared code that puts the fraud map on the event
                Helpers.dispatchMapAndEntity(event, "fraudAnalytics", buildArrivalParams$default, event, "buildEvent(\n            \u2026ject(FRAUD_MAP, fraudMap)", arrivalTimeTracker, event);
            } else if (ordinal == 1) {
                int incrementArrivedAtCustomerLocationFraudCount = this.fraudDetectionManager.incrementArrivedAtCustomerLocationFraudCount();
                ArrivalTimeTracker arrivalTimeTracker2 = this.fraudDetectionAnalyticsManager;
                // The customer params include the task, plus the count returned by
                // incrementArrivedAtCustomerLocationFraudCount.
                Map<String, Object> buildArrivalParams = arrivalTimeTracker2.buildArrivalParams(trip, task, location, incrementArrivedAtCustomerLocationFraudCount, estimatedArrivalTimeValidationSource, reason);
                AnalyticsEvent event2 = arrivalTimeTracker2.buildEvent2("fraudDetection", "arrivedAtCustomersLocation");
                Helpers.dispatchMapAndEntity(event2, "fraudAnalytics", buildArrivalParams, event2, "buildEvent(\n            \u2026ject(FRAUD_MAP, fraudMap)", arrivalTimeTracker2, event2);
            }
        }
    }
}
