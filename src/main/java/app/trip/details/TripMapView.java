/*
 * Screen contract that TripMapPresenter drives: map setup, then a no-route state, an
 * items-and-mileage line, or a trip summary.
 */
package app.trip.details;

import com.miroro.sparkdriver.data.model.trip.Trip;

public interface TripMapView {
    void setupMap(Trip trip);

    void showItemsAndMileage(int quantity, double mileage);

    void showTripSummary(Trip trip, int orderQty, double totalMileage, String currencyAmount, boolean isOffersEnabled);

    void setRouteVisible(boolean isVisible);

    void showNoRoute();
}
