/*
 * Swipe-to-refresh callback that restarts the completed-offers list from page 0: it hides the
 * load-more footer, clears the cached date headers, resets the shared page index, fetches page 0
 * with refresh, and sets the adapter's endless progress item again.
 */
package associate.feature.offer.completed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.associate.feature.offer.completed.AssociateCompletedTripsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedTripsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final AssociateCompletedTripsFragment fragment;

    @Override
    public final void onRefresh() {
        CompletedTripsPresenter presenter = this.fragment.presenter;
        // The fragment's presenter must be set before a refresh; otherwise this throws and nothing
        // is fetched.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        presenter.value.hideLoadMore();
        // Clearing the cache first makes the new page build fresh DateHeaderItems instead of
        // reusing headers from the old list.
        presenter.listHeaders.clear();
        CompletedTripsPresenter.pageIndex = 0;
        // On success showOffers moves pageIndex to 1 when the page is not empty; on error
        // handleLoadError leaves it at 0. Progress is hidden after the request ends but is not
        // shown on subscribe here.
        presenter.addDisposable(presenter.interactor.fetchOffersWithRefresh(0).doAfterTerminate(new CompletedTripsLoadFinishAction(presenter)).subscribe(new CompletedTripsInitialPageConsumer<>(presenter), new CompletedTripsInitialErrorConsumer<>(presenter)));
        // This runs as soon as the subscribe call returns.
        this.fragment.getOfferAdapter().setEndlessProgressItem(this.fragment.progressItem);
    }

    public CompletedTripsRefreshListener(AssociateCompletedTripsFragment fragment) {
        this.fragment = fragment;
    }
}
