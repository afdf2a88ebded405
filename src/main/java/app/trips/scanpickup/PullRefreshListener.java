/*
 * Swipe-to-refresh listener that asks the fragment's presenter to reload containers, passing true
 * on every pull.
 */
package app.trips.scanpickup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PullRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ScanPickupItemsFragment fragment;

    @Override
    public final void onRefresh() {
        this.fragment.getPresenter().loadContainers(true);
    }

    public PullRefreshListener(ScanPickupItemsFragment fragment) {
        this.fragment = fragment;
    }
}
