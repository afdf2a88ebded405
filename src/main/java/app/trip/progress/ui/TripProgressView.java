/*
 * Lists what the trip-in-progress screen offers the presenter attached to it: loading and refresh
 * feedback, updates to the stop list and complete button, error display, and moves to stop
 * details, maps, a navigation app, the trip report or back to the sort center.
 * TripProgressFragment implements it, and its moves to other screens do nothing when it has no
 * sort-center host.
 */
package app.trip.progress.ui;

import com.google.android.gms.maps.model.LatLng;
import com.miroro.swift.belnerel.model.DefaultNavComponentInfo;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;
import com.miroro.swift.belnerel.model.TripTypeWithTaskPair;

import java.util.List;

public interface TripProgressView {

    void showStopDetails(String id);
    void hideMoreOptionsSheet();
    void navigateToTripReport(BelnerelTrip trip);
    /**
     * The pair's trip type decides whether navigation targets the task's pickup location or the
     * customer.
     */
    void showTaskNavigation(TripTypeWithTaskPair<? extends TripType, BelnerelTask> pair);
    void openAddressInMaps(String address, LatLng latLng);
    void showLoading();
    void hideLoading();
    void stopRefreshing();
    void navigateBackToSortCenter();
    void showStops(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> tasks);
    void showStopDetailsScreen(String stopId);
    /**
     * Like openAddressInMaps, but it also passes the chosen navigation app's info.
     */
    void openNavigation(String address, LatLng latLng, DefaultNavComponentInfo appInfo);
    void setCompleteButtonTitle(int title);
    void showNetworkError();
    void showErrorScreen();
}
