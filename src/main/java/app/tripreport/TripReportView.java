/*
 * Screen contract that the presenter and its callbacks drive to show status, stop items, trip
 * start and errors.
 */
package app.tripreport;

import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

public interface TripReportView {
    void setTripStatus(int state);

    void showStops(List<? extends AbstractFlexibleItem<?>> items);

    void showTripStarted();

    void showError();
}
