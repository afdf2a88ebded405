/*
 * Operations of the trip home screen: loading and error states, the trip count and list items, the
 * driver, and navigation to trip details, the trip summary and the sort center.
 */
package app.belnerel.home;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.List;

/**
 * Screen driven by TripHomePresenter; showTripCount(0) followed by showNetworkError marks an
 * inactive driver.
 */
public interface TripHomeView {
    void hideLoading();

    void showDriver(Driver driver);

    void showNetworkError();

    void showHomeItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showLoading();

    /**
     * refreshTrips calls this before it requests the driver.
     */
    void hideTrips();

    void showTripCount(int i);

    void showTripDetails(BelnerelTrip belnerelTrip);

    void showTripSummary(BelnerelTrip belnerelTrip);

    void openSortCenter();
}
