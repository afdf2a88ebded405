/*
 * Swipe-to-refresh callback that asks the fragment's presenter to load the current trip, passing
 * true as the refresh flag.
 */
package app.belnerel.scan.deliver;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class TripRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ScanDeliverFragment this$0;

    public TripRefreshListener(ScanDeliverFragment scanDeliverFragment) {
        this.this$0 = scanDeliverFragment;
    }

    @Override
    public final void onRefresh() {
        this.this$0.getPresenter().loadCurrentTrip(true);
    }
}
