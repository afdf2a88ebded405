/*
 * Bridges a swipe-to-refresh on DockDoorScanFragment to its presenter and forces a network fetch
 * of the current trip; the presenter's doFinally then hides the refresh indicator.
 */
package app.belnerel.doorscan;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A swipe reloads the trip from the server.
 */
public final class DoorScanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DockDoorScanFragment fragment;

    public DoorScanRefreshListener(DockDoorScanFragment dockDoorScanFragment) {
        this.fragment = dockDoorScanFragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.getPresenter().loadCurrentTrip(true);
    }
}
