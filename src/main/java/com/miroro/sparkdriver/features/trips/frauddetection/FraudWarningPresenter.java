/*
 * Records an arrival after a fraud warning. The position of the check source in its enum picks the
 * path. Ordinal 0 works on the store-arrival counter and event, and ordinal 1 on the
 * customer-location counter and event. Each path increments its counter and can reset it to 0 in
 * preferences when fraudHandled is true. It then sends a "fraudDetection" event whose
 * "fraudAnalytics" params carry the incremented count. A null source or any other ordinal does
 * nothing.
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

public final class FraudWarningPresenter extends LifecyclePresenter {
    public final FraudCounter fraudDetectionManager;
    public final ArrivalTimeTracker fraudDetectionAnalyticsManager;

    public FraudWarningPresenter(FraudCounter fraudCounter, ArrivalTimeTracker arrivalTimeTracker) {
        super();
        this.fraudDetectionManager = fraudCounter;
        this.fraudDetectionAnalyticsManager = arrivalTimeTracker;
    }

    public final void reportArrival(Trip trip, Task task, Location location, FraudCheckSource fraudCheckSource, EstimatedArrivalTimeValidationSource estimatedArrivalTimeValidationSource, String reason, boolean fraudHandled) {
        if (fraudCheckSource != null) {
            int ordinal = fraudCheckSource.ordinal();
            // The branch is chosen by ordinal, so reordering FraudCheckSource changes which
            // counter, preference key and event are used.
            if (ordinal == 0) {
                int incrementStoreArrivalFraudCount = this.fraudDetectionManager.incrementStoreArrivalFraudCount();
                // The reset comes after the increment, so the stored count goes to 0 while the
                // params below still carry the incremented value. For example, if the increment
                // returns 3 and fraudHandled is true, the preference becomes 0 and the event
                // reports 3.
                if (fraudHandled) {
                    // resets the stored fraud count once the warning was handled
                    this.fraudDetectionManager.fraudDetectionRepository.preferences.edit().putInt("FRAUD_DETECTION_CONFIRM_STORE_ARRIVAL_FRAUD_COUNT", 0).apply();
                }
                ArrivalTimeTracker arrivalTimeTracker = this.fraudDetectionAnalyticsManager;
                // The store params are built with null in place of the task, unlike the customer
                // branch.
                Map buildArrivalParams$default = ArrivalTimeTracker.buildArrivalParamsDefault(arrivalTimeTracker, trip, null, location, incrementStoreArrivalFraudCount, estimatedArrivalTimeValidationSource, reason, 2);
                AnalyticsEvent event = arrivalTimeTracker.buildEvent2("fraudDetection", "arrivedAtStore");
                // generated shared code that puts the fraud map on the event
                Helpers.dispatchMapAndEntity(event, "fraudAnalytics", buildArrivalParams$default, event, "buildEvent(\n            \u2026ject(FRAUD_MAP, fraudMap)", arrivalTimeTracker, event);
            } else if (ordinal == 1) {
                int incrementArrivedAtCustomerLocationFraudCount = this.fraudDetectionManager.incrementArrivedAtCustomerLocationFraudCount();
                // The same reset as in the store branch, for the customer-location counter under
                // its own preference key.
                if (fraudHandled) {
                    this.fraudDetectionManager.fraudDetectionRepository.preferences.edit().putInt("FRAUD_DETECTION_ARRIVED_AT_CUSTOMER_LOCATION_FRAUD_COUNT", 0).apply();
                }
                ArrivalTimeTracker arrivalTimeTracker2 = this.fraudDetectionAnalyticsManager;
                // The customer params include the task and the count returned before any reset
                // above.
                Map<String, Object> buildArrivalParams = arrivalTimeTracker2.buildArrivalParams(trip, task, location, incrementArrivedAtCustomerLocationFraudCount, estimatedArrivalTimeValidationSource, reason);
                AnalyticsEvent event2 = arrivalTimeTracker2.buildEvent2("fraudDetection", "arrivedAtCustomersLocation");
                Helpers.dispatchMapAndEntity(event2, "fraudAnalytics", buildArrivalParams, event2, "buildEvent(\n            \u2026ject(FRAUD_MAP, fraudMap)", arrivalTimeTracker2, event2);
            }
        }
    }
}
