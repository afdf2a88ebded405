package app.pribelor.presenter;

import com.miroro.swift.belnerel.model.TripType;
import app.belnerel.load.list.EditableStopItem;
import app.belnerel.load.list.StopSummaryItem;

import java.util.List;

/**
 * Screen contract driven by LoadScanPresenter. showCounts receives loaded then total.
 * showPendingCount receives a stop's full line count.
 */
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

    void showCounts(int i, int i2);

    void showDduItems(List<EditableStopItem> list);

    void showEmptyTrip();

    void showContainerInfo(String str, String str2);

    void showLoading();

    void showNetworkError();

    void showNetworkFailure();

    void showNoTasks();

    void showPendingCount(int i);

    void showProgress();

    void showScanCount(int i);

    void showScanError();

    void showScanSuccess();

    void showStopId(String str);

    void showTaskItems(List<StopSummaryItem> list);

    void showTripType(TripType tripType);

    void showTripView();
}
