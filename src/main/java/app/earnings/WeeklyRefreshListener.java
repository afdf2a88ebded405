/*
 * Handles swipe-to-refresh on the earnings fragment. It first puts back the adapter's
 * endless-scroll progress item with the fragment's scroll listener, then asks the presenter to
 * reload earnings with true.
 */
package app.earnings;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class WeeklyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final EarningsFragment fragment;

    public WeeklyRefreshListener(EarningsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        fragment.adapter.setEndlessProgressItem(fragment.endlessScrollListener);
        fragment.getPresenter().loadEarnings(true);
    }
}
