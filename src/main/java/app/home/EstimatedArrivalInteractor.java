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

/**
 * Builds an arrival-time request from the trip and the current location fix, then asks the API to
 * validate it.
 */
public final class EstimatedArrivalInteractor {
    public final DriverApi apiService;

    public EstimatedArrivalInteractor(DriverApi apiService) {
        t1.m.c.k.e(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Trip, location, end point and status are all required. The trip must also carry an id, a
     * start time and a start point.
     */
    public final r1.b.s<EstimatedArrivalTime> fetchEstimatedArrival(Trip trip,
            Location currentLocation,
            DeliveryEndPoint deliveryEndPoint, TripStatus statusFor) {
        t1.m.c.k.e(trip, "trip");
        t1.m.c.k.e(currentLocation, "currentLocation");
        t1.m.c.k.e(deliveryEndPoint, "deliveryEndPoint");
        t1.m.c.k.e(statusFor, "statusFor");
        double latitude = currentLocation.getLatitude();
        double longitude = currentLocation.getLongitude();
        // Sends the display name of the device's default time zone, not its zone id.
        TimeZone timeZone = TimeZone.getDefault();
        t1.m.c.k.d(timeZone, "TimeZone.getDefault()");
        String displayName = timeZone.getDisplayName();
        t1.m.c.k.d(displayName, "TimeZone.getDefault().displayName");
        // Accuracy is truncated to whole units by the int cast, so 12.9 is sent as 12.
        DriverLocation driverLocation = new DriverLocation(latitude, longitude, displayName, (int) currentLocation.getAccuracy());
        // Status is sent as the enum constant's name.
        String name = statusFor.name();
        String tripId = trip.getTripId();
        t1.m.c.k.d(tripId, "tripId");
        Long tripStartDateTime = trip.getTripStartDateTime();
        t1.m.c.k.d(tripStartDateTime, "tripStartDateTime");
        // Unboxing requires the trip to have a start time.
        long longValue = tripStartDateTime;
        long tripEndDateTime = trip.getTripEndDateTime();
        // Request time is the device clock in millis, so device clock skew is passed on.
        long currentTimeMillis = System.currentTimeMillis();
        DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
        t1.m.c.k.d(deliveryStartPoint, "deliveryStartPoint");
        EstimatedArrivalTimeRequest estimatedArrivalTimeRequest = new EstimatedArrivalTimeRequest(
                name,
                tripId, longValue, tripEndDateTime, currentTimeMillis, driverLocation,
                deliveryStartPoint, deliveryEndPoint);
        // Every response is wrapped by EstimatedArrivalResponseMapper as remotely validated.
        r1.b.s<EstimatedArrivalTime> estimatedArrivalTime = this.apiService.validateArrivalTime(
                estimatedArrivalTimeRequest).p(EstimatedArrivalResponseMapper.INSTANCE);
        t1.m.c.k.d(estimatedArrivalTime, "eta(trip, currentLocatio\u2026alidationSource.REMOTE) }");
        return estimatedArrivalTime;
    }
}
