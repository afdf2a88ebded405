/*
 * Forwards each swipe-to-refresh gesture to the fragment's presenter by calling loadContainers;
 * the presenter is fetched from the fragment on every refresh.
 */
package app.dropoff.scan;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  public final ScanDropOffItemsFragment fragment;

  public SwipeRefreshListener(ScanDropOffItemsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onRefresh() {
    this.fragment.getPresenter().loadContainers();
  }

}
