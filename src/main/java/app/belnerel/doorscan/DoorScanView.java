package app.belnerel.doorscan;

import com.miroro.swift.belnerel.model.BelnerelTrip;

/**
 * The dock door scan screen as DoorScanPresenter drives it.
 */
public interface DoorScanView {
    /** The scanned door is the trip's loading dock. */
    void showDuplicateDoor();

    /** The trip has been moved to DOOR_SCAN_COMPLETED. */
    void onScanComplete();

    void showScanMode();

    void showLoading();

    void hideLoading();

    void hideRefresh();

    void showTrip(BelnerelTrip trip);

    void showLoadError();

    /** The scanned door is not the trip's loading dock. */
    void showDoorNumber(String doorNum);
}
