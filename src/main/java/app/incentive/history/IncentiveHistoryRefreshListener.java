/*
 * Handles a swipe-to-refresh on the incentive history screen by restarting the list from empty.
 */
package app.incentive.history;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.features.incentives.incentiveHistory.IncentiveHistoryActivity;

public final class IncentiveHistoryRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final IncentiveHistoryActivity activity;

    public IncentiveHistoryRefreshListener(IncentiveHistoryActivity incentiveHistoryActivity) {
        this.activity = incentiveHistoryActivity;
    }

    @Override
    public final void onRefresh() {
        // The footer is set back as the endless progress item and the adapter is emptied before
        // the presenter reloads, so the new first page goes into a cleared list.
        this.activity.adapter.setEndlessProgressItem(this.activity.footerItem);
        this.activity.adapter.clear();
        this.activity.getPresenter().loadIncentives();
    }
}
