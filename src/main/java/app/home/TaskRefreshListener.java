/*
 * SwipeRefreshLayout callback bound to one OngoingTasksFragment. Each pull reads the fragment's
 * current presenter and calls loadReservedJobs, which adds a new subscription every time.
 */
package app.home;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reloads the reserved jobs when the task list is pulled to refresh.
 */
public final class TaskRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final OngoingTasksFragment tasksFragment;

    public TaskRefreshListener(final OngoingTasksFragment tasksFragment) {
        this.tasksFragment = tasksFragment;
    }

    @Override
    public final void onRefresh() {
        ReservedJobsPresenter presenter = tasksFragment.presenter;

        // An unset presenter throws the lateinit exception naming "presenter", and no reload
        // happens.
        if (presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        presenter.loadReservedJobs();
    }
}
