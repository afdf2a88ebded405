package app.home;

import java.util.List;

/**
 * Screen contract for the current and past trip lists, with progress display inherited.
 */
public interface HomeTripsListView extends ProgressView {
    void setLastSyncTime(long time);

    void setStartTime(long time);

    void showCurrentTrips(List<? extends q1.a.b.k.a<?>> list);

    void showErrorMessage(String message);

    void showListEmptyState();

    void showNetworkError();

    void showPastTrips(List<? extends q1.a.b.k.a<?>> list);
}
