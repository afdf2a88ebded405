/*
 * TripPresenter and its consumers call these methods; showStops hands over the list items of the
 * pending stops, which ReviewStopsFragment puts into its adapter whole.
 */
package app.belnerel.review;

import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.BelnerelTrip;

import java.util.List;

/**
 * View of the review-stops screen, driven by TripPresenter and its consumers.
 */
public interface ReviewStopsView {
    void goBack();

    void hideLoading();

    void showLoading();

    void showNetworkError();

    void showTaskDetails(BelnerelTask task);

    void startNavigation(BelnerelTask task);

    void openTripReport(BelnerelTrip trip);

    void showStops(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> stops);
}
