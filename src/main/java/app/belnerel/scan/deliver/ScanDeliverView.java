/*
 * Lists the calls the scan-and-deliver presenter makes on its screen, covering progress, refresh,
 * scanning, counts, dialogs and trip display. Every caller shown reads the presenter's view field
 * and checks it for null before calling, so no method here is reached without an attached view.
 */
package app.belnerel.scan.deliver;

import app.belnerel.load.list.ContainerItem;
import app.belnerel.scan.deliver.list.StopLoadItem;
import com.miroro.swift.belnerel.model.BelnerelTrip;
import com.miroro.swift.belnerel.model.TripType;

import java.util.List;

public interface ScanDeliverView {
    void hideProgress();

    void hideRefresh();

    void hideScanner();

    void hideTripDetails();

    void navigateBack();

    /**
     * The scan and trip-completion error consumers pass true after a failure.
     */
    void setActionsEnabled(boolean enabled);

    void setBusyState(boolean busy);

    void setRefreshing(boolean refreshing);

    void setScanEnabled(boolean enabled);

    void setTripType(TripType tripType);

    void showAlert();

    /**
     * OrderLineDeliveredAction passes countAllDelivered and countAllLines when the trip type has
     * ordinal 3.
     */
    void showCompletedCount(int count, int total);

    void showCompletionPrompt();

    void showEmptyState();

    void showNoTrip();

    void showOrderLineDelivered();

    void showOrderLines(List<ContainerItem> list);

    /**
     * OrderLineDeliveredAction passes countDeliveredLines and countCurrentTaskLines for every
     * other trip type.
     */
    void showPendingCount(int count, int total);

    void showProgress();

    void showRejectDialog();

    void showRejectedTasks();

    void showRetryButton();

    void showScanDialog();

    void showScanSuccess();

    void showScannerError();

    void showStopComplete();

    void showStopDelivered();

    void showStopSummary(String title, String message);

    void showTaskList(List<StopLoadItem> list);

    /**
     * TripLoadedConsumer calls this with the freshly loaded trip after storing it on the
     * presenter.
     */
    void showTrip(BelnerelTrip belnerelTrip);

    void showAlneZa();

    void showTripRefreshed();

    void showTripSummary(BelnerelTrip belnerelTrip);

    void showTripType(int position, TripType tripType);
}
