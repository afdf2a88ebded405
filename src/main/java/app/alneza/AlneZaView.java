/*
 * Calls that the completed-orders presenter and its handlers make on the screen: showing the
 * driver and tasks, setting up the done button and leaving through the vendor link.
 */
package app.alneza;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.List;


public interface AlneZaView extends app.trips.complete.AlneZaView {
    void openVendorDeepLink(Trip trip);

    void setupDoneButton();

    void showDriverName(Driver driver);

    void showTasks(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);
}
