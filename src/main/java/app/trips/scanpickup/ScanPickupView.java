/*
 * Full scan pickup view that joins the toggle callback, loading and list interfaces, and adds
 * trip, tote and delivery-start updates.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.ArrayList;

import app.callbacks.BooleanCallback;

public interface ScanPickupView extends BooleanCallback, ScanPickupLoadingView, ScanPickupListView {
    void onDeliveryStarted();

    void showTotes(ArrayList<Tote> totes);

    void showTrip(Trip trip);

    void showEmptyState();

    void showToteIndex(int i);

    void showTripUpdated(Trip trip);

}
