/*
 * On pull-to-refresh, dismisses any open snackbar first, then asks the fragment's presenter to
 * refresh accepted offers.
 */
package app.offers.accepted;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AcceptedOffersFragment owner;

    public SwipeRefreshListener(AcceptedOffersFragment acceptedOffersFragment) {
        this.owner = acceptedOffersFragment;
    }

    @Override
    public final void onRefresh() {
        this.owner.dismissSnackbar();
        this.owner.getPresenter().refreshAcceptedOffers();
    }
}
