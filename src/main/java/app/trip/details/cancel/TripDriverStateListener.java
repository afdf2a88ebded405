/*
 * Callbacks that show or hide driver details, both without arguments.
 */
package app.trip.details.cancel;

public interface TripDriverStateListener {
    void hideDriverDetails();

    void showDriverDetails();
}
