/*
 * Loading and refresh part of the scan pickup view contract.
 */
package app.trips.scanpickup;

public interface ScanPickupLoadingView {
    void onToteUpdateFinished();

    void setRefreshing(boolean refreshing);

    void showNoItems();

    void showScanList();
}
