/*
 * Subscriber for the presenter's (id, flag) pairs. It unboxes the first element as a long job id
 * and asks the presenter's view to cancel or execute that job. It then sends a TaaS job-action
 * event with the id as a decimal string and the flow "acceptedTasks". The view call comes before
 * the analytics check, so an unset taasAnalytics still lets the job action run before the
 * exception is thrown.
 */
package app.home;

import app.analytics.events.TaasAnalytics;

import io.reactivex.functions.Consumer;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

/**
 * Handles dismiss and resume clicks on an accepted task and reports them.
 */

public final class TaskActionConsumer<T> implements Consumer<Pair<?, ?>> {

    public final ReservedJobsPresenter presenter;

    public TaskActionConsumer(final ReservedJobsPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void accept(Pair<?, ?> keyValuePair) {
        TaasAnalytics taasAnalytics;
        String taskId;
        // true cancels the job and reports a dismiss click. false executes the job and
        // reports a resume click.
        if ((Boolean) keyValuePair.getSecond()){
            // The first element is read as a Number, so any boxed integer type works. For example,
            // the pair (42L, true) cancels job 42 and reports task id "42".
            presenter.value.cancelJob(((Number)keyValuePair.getFirst()).longValue());
            taasAnalytics = presenter.taasAnalytics;
            if (taasAnalytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
                throw null;
            }
            taskId = String.valueOf(((Number) keyValuePair.getFirst()).longValue());
            // Both values here are non-null, because String.valueOf always returns a string and
            // the flow is a literal, so these checks pass.
            Intrinsics.checkNotNullParameter(taskId, "taskID");
            Intrinsics.checkNotNullParameter("acceptedTasks", "flow");
            // The category "taas" and the event name are fixed; only the task id changes between
            // calls.
            taasAnalytics.sendEvent(taasAnalytics.trackJobAction(
                    "taas",
                    "TAASClickedTaskDismiss",
                    taskId,
                    "acceptedTasks"));
        }
        else {
            // A false flag resumes the job. For example, the pair (7, false) executes job 7 and
            // reports "TAASClickedTaskResume" with id "7".
            presenter.value.executeJob((( Number)keyValuePair.getFirst()).longValue());
            taasAnalytics = presenter.taasAnalytics;
            if (taasAnalytics == null) {
                Intrinsics.throwUninitializedPropertyAccessException("taasAnalyticsManager");
                throw null;
            }
            taskId = String.valueOf(((Number) keyValuePair.getFirst()).longValue());
            Intrinsics.checkNotNullParameter(taskId, "taskID");
            Intrinsics.checkNotNullParameter("acceptedTasks", "flow");
            taasAnalytics.sendEvent(taasAnalytics.trackJobAction(
                    "taas",
                    "TAASClickedTaskResume",
                    taskId,
                    "acceptedTasks"));
        }
    }
}
