/*
 * Arrival operations a screen must support: returning a trip with a reason, and confirming arrival
 * either by confirmArrival or by confirmArrivalLocal. Both confirm methods take the same trip,
 * location, fraud-check source, arrival-validation source and task.
 */
package app.trips.confirmarrival;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.fraud.sheets.FraudCheckSource;

public interface ConfirmArrivalTripActions {
	void returnWithReason(Trip currentTrip, ReturnReason returnReason);

	void confirmArrival(Trip currentTrip, Location currentLocation,
						FraudCheckSource source, EstimatedArrivalTimeValidationSource estimatedArrivalTimeValidationSource,
						Task it);

	void confirmArrivalLocal(Trip currentTrip, Location currentLocation,
							 FraudCheckSource source, EstimatedArrivalTimeValidationSource estimatedArrivalTimeValidationSource, Task task);
}
