/*
 * Swipe-to-refresh handler for PribeLorFragment: each pull calls the presenter's loadTrip with
 * forceRefresh true, which is passed on to fetchCurrentTrip.
 */
package app.pribelor.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScanRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PribeLorFragment owner;

    public ScanRefreshListener(PribeLorFragment pribeLorFragment) {
        this.owner = pribeLorFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.owner.getPresenter().loadTrip(true);
    }
}
