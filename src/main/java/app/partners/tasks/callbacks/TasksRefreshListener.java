/*
 * Handles a swipe-to-refresh on the partner task list. It clears the swipe spinner at once, then
 * asks the activity's presenter to reload tasks for the location held in the activity's location
 * field.
 */
package app.partners.tasks.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTaskListActivity;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTasksPresenter;

import kotlin.jvm.internal.Intrinsics;

/**
 * Refresh listener to refresh tasks
 */
public final class TasksRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final PartnerTaskListActivity activity;

    @Override
    public final void onRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) this.activity._$_findCachedViewById(R.id.swipeRefreshLayout);
        Intrinsics.checkNotNullExpressionValue(swipeRefreshLayout, "swipeRefreshLayout");
        // The spinner is stopped before the reload starts, not when it finishes.
        swipeRefreshLayout.setRefreshing(false);
        PartnerTaskListActivity partnerTaskListActivity = this.activity;
        PartnerTasksPresenter presenter = partnerTaskListActivity.presenter;
        // If the presenter has not been assigned yet, refreshing throws
        // UninitializedPropertyAccessException. The throw null after that call is never reached.
        if (presenter != null) {
            presenter.onLocationReceived(partnerTaskListActivity.location);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    public TasksRefreshListener(PartnerTaskListActivity partnerTaskListActivity) {
        this.activity = partnerTaskListActivity;
    }
}
