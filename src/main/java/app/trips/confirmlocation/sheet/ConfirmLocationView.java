/*
 * Declares the screen operations a confirm-location presenter drives: showing trip details and the
 * customer's position, prompting for a package location, and confirming delivery or reporting that
 * there is no safe location.
 */
package app.trips.confirmlocation.sheet;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Observer;

public interface ConfirmLocationView {
    void confirmDeliveryLocation(Trip trip, Task task, String packageLocation, Location location);

    void hideProgress();

    void pickPackageLocation(Trip trip, Task task, Observer<String> addressStream);

    void showCustomerLocation(LatLng latLng, String title);

    void showNoSafeLocationMessage();

    void showTripDetails(Trip trip);
}
