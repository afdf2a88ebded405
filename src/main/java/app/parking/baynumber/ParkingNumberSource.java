/*
 * Where a parking bay is reported. Its name() is sent as the source in parking-bay analytics data.
 */
package app.parking.baynumber;

public enum ParkingNumberSource {
    PICKUP,
    RETURN
}
