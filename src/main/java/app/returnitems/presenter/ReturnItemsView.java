/*
 * Calls the presenter makes on the return-items screen, implemented by ReturnItemsFragment. It
 * also inherits the trip, parking-bay and boolean toggle callbacks, among them onToggled for the
 * loading indicator.
 */
package app.returnitems.presenter;

import java.util.List;

import app.callbacks.BooleanCallback;
import app.callbacks.TripCallback;
import app.trips.complete.AlneZaView;
import q.a.a.a.c.parkingbay.ParkingBayCallback;

public interface ReturnItemsView extends TripCallback, AlneZaView, ParkingBayCallback, BooleanCallback {

    void setTasks(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> tasks);

    void showCallAssociate();

    void showArrivalInstructions();

    void resetSwipeButton();

    void refreshScreen();

    void callStore(String storePhoneNumber);

    void showTripTitle(String title);
}
