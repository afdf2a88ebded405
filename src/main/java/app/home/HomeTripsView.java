/*
 * Contract for the home trips screen, combining CallCustomerView and ProgressView with trip,
 * availability and status display calls. Presenter callbacks drive it. HomeSparkNowAction calls
 * hideSparkNowMessage and then, only if its conditions hold, showSparkNowMessage. The market-name
 * consumers call showMarketMessage with either a name or null.
 */
package app.home;

import app.trip.actions.CallCustomerView;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaDriverStatus;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;
import com.miroro.sparkdriver.data.model.version.VersionException;

import java.util.List;

public interface HomeTripsView extends CallCustomerView, ProgressView {
    void dismissDialog();

    void showAutomaticDeactivation();

    void hideNoTrips();

    void disableMenu();

    void hideSparkNowMessage();

    void setAvailabilityButtonVisible(boolean visible);

    void showBadge(int count, Driver driver);

    void showGardaVia(int count, Driver driver, boolean driverStatus,
            GardaViaDriverStatus status);

    void showDriverName(Driver driver);

    void showEmptyState();

    void showEstimatedArrival(EstimatedArrivalTimeResponse estimatedArrivalTimeResponse,
            Trip trip);

    void hideAvailabilityText();

    /**
     * HomeTripsTokenConsumer passes a market name and HomeTripsErrorConsumer passes null, so
     * implementations must accept a null name.
     */
    void showMarketMessage(String marketName, Driver driver);

    void hideDeactivatedCard();

    void showManualDeactivation();

    /**
     * Shown only after hideSparkNowMessage in the same run, and at most three times in total, as
     * limited by a stored counter.
     */
    void showSparkNowMessage();

    void showSparkNowOffline();

    void showTripAlert(Trip trip);

    /**
     * isConnectedByStartTrip and isAssociate are independent flags passed next to the full driver.
     */
    void showTripDetails(Trip trip, boolean isAssociate,
            boolean isConnectedByStartTrip,
            Driver driver);

    void showTripList(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showTripStatus(Trip trip, boolean driverStatus,
            Driver driver);

    void showTripsForDriver(int trips, Driver driver, boolean hasMultipleLabels);

    void showVersionError(VersionException e);

    void showVersionInfo(Driver driver, ConfigVersionInfo configVersionInfo);
}
