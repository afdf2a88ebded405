/*
 * Navigation contract for the trip flow's host. BaseToolbarFragment reaches it through
 * tripActivity, which is null unless the host is a NewTripActivity, so callers must check it. Many
 * calls take no arguments, while others pass the driver, trip and task the target screen shows.
 */
package app.trip.actions;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

public interface TripTaskListener {
    void closeScreen();

    void launchShopperInstaller();

    void navigateToHome(Driver driver);

    void refreshCurrentTrip();

    /**
     * The arrival dialog also receives a Location.
     */
    void showArrivalDialog(Trip trip, Task task, Location location);

    void showContactScreen();

    void showCustomerScreen();

    void showDeliveryDetails(Driver driver, Trip trip, Task task, boolean enabled);

    void showDeliveryFailure(Driver driver, Trip trip, Task task);

    void showFailedDeliveryScreen(Driver driver, Trip trip, Task task);

    void showItemsScreen();

    void showMainScreen();

    void showNoCustomerScreen();

    void showOrderSummary();

    void showPhotoScreen();

    void showElviRex(Driver driver, Trip trip, Task task);

    void showRefusalScreen();

    void showReturnFragment(Trip trip, Task task, Driver driver);

    void showReturnScreen();

    void showSettingsScreen();

    void showSignatureScreen();

    void showStopScreen();

    void showTaskDetails(Driver driver, Trip trip, Task task, String label);

    void showTaskScreen(Trip trip, Task task);

    void showTripSummary(Trip trip);

    void showVerificationScreen();

    void showRetryScreen();

    /**
     * The picture arrives as the pictureBase64 string, with the driver, trip and task it belongs
     * to.
     */
    void onPictureTaken(Driver driver, Trip trip, Task task, String pictureBase64);
}
