/*
 * Turns a swipe-to-refresh gesture into a trip reload by calling loadTrip(true) on the fragment's
 * presenter; it throws if the presenter has not been created yet.
 */
package app.trip.progress.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TripProgressFragment fragment;

    @Override
    public final void onRefresh() {
        this.fragment.getPresenter().loadTrip(true);
    }

    public RefreshListener(TripProgressFragment fragment) {
        this.fragment = fragment;
    }
}
