/*
 * Callback a screen receives when a trip has been completed, given that trip's id.
 */
package app.trips.complete;

public interface AlneZaView {
    void onTripCompleted(String tripId);
}
