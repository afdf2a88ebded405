/*
 * Swipe-to-refresh handler for ManifestReviewFragment that asks the fragment's presenter to reload
 * the current trip, passing true, on each pull.
 */
package app.pribelor.presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class LoadRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ManifestReviewFragment owner;

    public LoadRefreshListener(ManifestReviewFragment manifestReviewFragment) {
        this.owner = manifestReviewFragment;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.owner.getPresenter().loadCurrentTrip(true);
    }
}
