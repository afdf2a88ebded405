/*
 * Handles a swipe-to-refresh on the completed trips fragment. It calls dismissSnackbar and asks
 * the presenter to restart the list from page 0. It then sets the fragment's progress item as the
 * adapter's endless-scroll progress item again.
 */
package app.offers.completed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.features.offers.completed.CompletedTripsFragment;

public final class CompletedTripsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final CompletedTripsFragment $fragment;

    public CompletedTripsRefreshListener(CompletedTripsFragment fragment) {
        this.$fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.$fragment.dismissSnackbar();
        this.$fragment.getPresenter().restartOffers();
        this.$fragment.getOfferAdapter().setEndlessProgressItem(this.$fragment.progressItem);
    }
}
