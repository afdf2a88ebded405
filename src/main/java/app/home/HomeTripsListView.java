/*
 * Contract for a screen listing current and past trips. It runs and cancels jobs by numeric id,
 * shows lists of FlexibleAdapter items, and reports empty, network-error and message states;
 * progress display comes from ProgressView.
 */
package app.home;

import java.util.List;

public interface HomeTripsListView extends ProgressView {
    /**
     * Jobs are addressed by a long id; cancelJob takes the same id.
     */
    void executeJob(long jobId);

    void cancelJob(long jobId);

    void showCurrentTrips(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);

    void showErrorMessage(String message);

    void showListEmptyState();

    void showNetworkError();

    void showPastTrips(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);
}
