/*
 * Asks the server for an estimated arrival time on a trip and tags each answer as coming from the
 * remote source. The caller supplies the trip, the device's current location, the delivery end
 * point and the status to report. fetchEstimatedArrival packs these into one request. The driver's
 * position, the default time zone's display name and the location accuracy go in together, along
 * with the trip's start and end times, the start point and the current clock time. The request
 * goes through DriverApi.validateArrivalTime, and EstimatedArrivalResponseMapper turns each
 * response into an EstimatedArrivalTime.
 */
package app.home;

import android.location.Location;

import app.network.DriverApi;
import com.miroro.sparkdriver.data.model.TripStatus;
import com.miroro.sparkdriver.data.model.trip.DeliveryEndPoint;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.DriverLocation;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTime;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeRequest;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.TimeZone;

public final class EstimatedArrivalInteractor {
    public final DriverApi apiService;

    public EstimatedArrivalInteractor(DriverApi apiService) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    public final io.reactivex.Single<EstimatedArrivalTime> fetchEstimatedArrival(Trip trip,
            Location currentLocation,
            DeliveryEndPoint deliveryEndPoint, TripStatus statusFor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trip, "trip");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentLocation, "currentLocation");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryEndPoint, "deliveryEndPoint");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(statusFor, "statusFor");
        double latitude = currentLocation.getLatitude();
        double longitude = currentLocation.getLongitude();
        // The time zone is sent by its long display name in the default locale, not by its ID.
        TimeZone timeZone = TimeZone.getDefault();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timeZone, "TimeZone.getDefault()");
        String displayName = timeZone.getDisplayName();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(displayName, "TimeZone.getDefault().displayName");
        // Accuracy is cut to whole metres by the int cast, so 12.7 becomes 12.
        DriverLocation driverLocation = new DriverLocation(latitude, longitude, displayName, (int) currentLocation.getAccuracy());
        // The status travels as its enum constant name.
        String name = statusFor.name();
        String tripId = trip.getTripId();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripId, "tripId");
        Long tripStartDateTime = trip.getTripStartDateTime();
        // A null start time fails here, before the Long is unboxed below.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tripStartDateTime, "tripStartDateTime");
        long longValue = tripStartDateTime;
        long tripEndDateTime = trip.getTripEndDateTime();
        // Stamps the request with the moment it was built, in epoch milliseconds.
        long currentTimeMillis = System.currentTimeMillis();
        // The start point comes from the trip; the end point comes from the caller.
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "deliveryStartPoint");
        EstimatedArrivalTimeRequest estimatedArrivalTimeRequest = new EstimatedArrivalTimeRequest(
                name,
                tripId, longValue, tripEndDateTime, currentTimeMillis, driverLocation,
                deliveryStartPoint, deliveryEndPoint);
        io.reactivex.Single<EstimatedArrivalTime> estimatedArrivalTime = this.apiService.validateArrivalTime(
                estimatedArrivalTimeRequest).map(EstimatedArrivalResponseMapper.INSTANCE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(estimatedArrivalTime, "eta(trip, currentLocatio\u2026alidationSource.REMOTE) }");
        return estimatedArrivalTime;
    }
}
