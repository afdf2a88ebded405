/*
 * On a swipe-to-refresh gesture, dismisses the fragment's snackbar first. It then asks the
 * presenter to reload available offers with the arguments false and true.
 */
package app.offers.available;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OffersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AvailableOffersFragment fragment;

    public OffersRefreshListener(AvailableOffersFragment availableOffersFragment) {
        fragment = availableOffersFragment;
    }

    @Override
    public final void onRefresh() {
        fragment.dismissSnackbar();
        fragment.getPresenter().loadAvailableOffers(false, true);
    }
}
