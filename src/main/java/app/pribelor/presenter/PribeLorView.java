/*
 * View contract that LoadScanPresenter calls through its value field: trip lists and counts, scan
 * feedback, progress and busy states, network errors, and the complete and depart buttons.
 */
package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.TripType;
import app.belnerel.load.list.EditableStopItem;
import app.belnerel.load.list.StopSummaryItem;

import java.util.List;

public interface PribeLorView {
    void clearScanState();

    void enableDepart();

    void hideLoading();

    void hideProgress();

    void hideScanHint();

    void resetScanField();

    void setBusyState(boolean busy);

    void setCompleteEnabled(boolean shouldEnable);

    void setScanEnabled(boolean shouldEnable);

    /**
     * The presenter passes loadedCount as the first argument and totalCount as the second.
     */
    void showCounts(int scannedCount, int stopCount);

    void showDduItems(List<EditableStopItem> stopItemList);

    void showEmptyTrip();

    void showContainerInfo(String stopNum, String containerLabel);

    void showLoading();

    void showNetworkError();

    void showNetworkFailure();

    void showNoTasks();

    void showPendingCount(int itemCount);

    void showProgress();

    void showScanCount(int itemCount);

    void showScanError();

    void showScanSuccess();

    /**
     * After checkout completes, IndexedAction passes the trip's getTripId value here.
     */
    void showStopId(String tripId);

    void showTaskItems(List<StopSummaryItem> stopItemList);

    void showTripType(TripType tripType);

    void showTripView();
}
