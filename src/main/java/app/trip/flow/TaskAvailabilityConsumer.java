/*
 * Ignores the emitted value. If the captured task is neither cancelled nor rejected, and the
 * router has a navigator, it forwards the stored task id, route extras and activity name to
 * onReturnsQuery.
 */
package app.trip.flow;

import com.miroro.sparkdriver.data.model.Task;

import app.delivery.util.DeliveryExtensionsKt;
import app.trip.actions.ReturnsQueryListener;

public final class TaskAvailabilityConsumer<T> implements io.reactivex.functions.Consumer {
    public final TripFlowRouter router;
    public final Task task;
    public final String taskId;
    public final String[] routeExtras;
    public final String activityName;

    public TaskAvailabilityConsumer(TripFlowRouter tripFlowRouter, Task task, String taskId, String[] strArr, String activityName) {
        this.router = tripFlowRouter;
        this.task = task;
        this.taskId = taskId;
        this.routeExtras = strArr;
        this.activityName = activityName;
    }

    @Override
    public final void accept(Object o) {
        ReturnsQueryListener returnsQueryListener;
        Task task = this.task;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "$this$isTaskAvailable");
        // Both status checks read the task captured at construction, not the emitted value. A null
        // navigator drops the query silently.
        if ((!DeliveryExtensionsKt.isCancelled(task) && !DeliveryExtensionsKt.isRejected(task)) && (returnsQueryListener = this.router.navigator) != null) {
            returnsQueryListener.onReturnsQuery(this.taskId, this.routeExtras, this.activityName);
        }
    }
}
