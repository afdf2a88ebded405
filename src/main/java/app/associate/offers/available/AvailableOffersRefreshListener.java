/*
 * Swipe-to-refresh callback that asks the fragment's presenter to reload the available offers,
 * passing true to mark the load as a refresh.
 */
package app.associate.offers.available;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class AvailableOffersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AssociateAvailableOffersFragment fragment;

    @Override
    public final void onRefresh() {
        this.fragment.getPresenter().loadAvailableOffers(true);
    }

    public AvailableOffersRefreshListener(AssociateAvailableOffersFragment fragment) {
        this.fragment = fragment;
    }
}
