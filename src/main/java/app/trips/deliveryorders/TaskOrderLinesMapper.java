/*
 * Makes sure a loaded task carries order lines before the details are combined. With a non-null
 * taskId, a task with a null or empty id gets lines fetched from the API and handled by
 * AttachOrderLines. A task with an id but no lines gets them fetched and handled by
 * SaveTaskOrderLines. A task that already has lines has the trip and task ids attached to those
 * lines. A null taskId, or the already-has-lines case, passes the same task on as a Single.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.Task;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TaskOrderLinesMapper<T, R> implements io.reactivex.functions.Function {
    public final OrderLinesUseCase interactor;
    /**
     * The id the fragment was opened with, not the loaded task's own id; both API requests below
     * use it.
     */
    public final String taskId;

    @Override // io.reactivex.functions.Function
    public Object apply(Object o) {
        io.reactivex.Single sVar;
        Task task2 = (Task) o;
        Intrinsics.checkNotNullParameter(task2, "task");
        OrderLinesUseCase orderLinesUseCase = this.interactor;
        String str = this.taskId;
        Objects.requireNonNull(orderLinesUseCase);
        if (str != null) {
            String id = task2.getId();
            if (id == null || id.length() == 0) {
                sVar = orderLinesUseCase.taskRepository.remoteTaskData.apiService.getOrderLines(str).map(new AttachOrderLines(orderLinesUseCase, task2, str));
                Intrinsics.checkNotNullExpressionValue(sVar, "taskRepository.getOrderL\u2026                        }");
                return sVar;
            }
            // This branch is reached only when the task has a non-empty id.
            if (task2.getOrderLines().isEmpty()) {
                sVar = orderLinesUseCase.taskRepository.remoteTaskData.apiService.getOrderLines(str).map(new SaveTaskOrderLines(str, orderLinesUseCase, task2, str));
                Intrinsics.checkNotNullExpressionValue(sVar, "taskRepository.getOrderL\u2026                        }");
                return sVar;
            }
            String id2 = task2.getId();
            Intrinsics.checkNotNullExpressionValue(id2, "task.id");
            String tripId = task2.getTripId();
            Intrinsics.checkNotNullExpressionValue(tripId, "task.tripId");
            List<OrderItem> orderLines2 = task2.getOrderLines();
            Intrinsics.checkNotNullExpressionValue(orderLines2, "task.orderLines");
            // No request is made in this case; attachIds receives the trip id, the task id and the
            // existing lines, and the same task object is emitted below.
            orderLinesUseCase.attachIds(tripId, id2, orderLines2);
        }
        io.reactivex.Single q = new io.reactivex.internal.operators.single.SingleJust(task2);
        Intrinsics.checkNotNullExpressionValue(q, "Single.just(task)");
        return q;
    }

    public TaskOrderLinesMapper(OrderLinesUseCase orderLinesUseCase, String taskId) {
        this.interactor = orderLinesUseCase;
        this.taskId = taskId;
    }
}
