/*
 * Handles a swipe-to-refresh on the incentive list screen by restarting the list from empty.
 */
package app.incentive.list;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.features.incentives.incentiveList.IncentiveListActivity;

public final class IncentiveListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final IncentiveListActivity activity;

    public IncentiveListRefreshListener(IncentiveListActivity incentiveListActivity) {
        this.activity = incentiveListActivity;
    }

    @Override
    public final void onRefresh() {
        // The progress item is set back as the endless footer and the adapter is emptied before
        // the presenter reloads, so new results go into a cleared list.
        this.activity.adapter.setEndlessProgressItem(this.activity.progressItem);
        this.activity.adapter.clear();
        this.activity.getPresenter().loadIncentives();
    }
}
