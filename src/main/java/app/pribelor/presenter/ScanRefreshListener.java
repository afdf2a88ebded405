package app.pribelor.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ScanRefreshListener implements SwipeRefreshLayout.h {
    public final PribeLorFragment owner;

    public ScanRefreshListener(PribeLorFragment pribeLorFragment) {
        this.owner = pribeLorFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.h
    public final void a() {
        // Swipe-to-refresh reloads the trip, always passing true through to fetchCurrentTrip.
        this.owner.getPresenter().loadTrip(true);
    }
}
