/*
 * Mapping step that replaces the captured task's order lines with those extracted from order-line
 * responses. It stores them locally through the task repository's item repository under the
 * captured task id, then emits the same mutated Task. Unlike AttachOrderLines, it does not set the
 * task's id, and the fourth constructor argument is not kept.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.Task;

import java.util.List;
import java.util.Objects;

import app.task.TaskRepository;

public final class SaveTaskOrderLines<T, R> implements io.reactivex.functions.Function {
    public final String taskId;
    public final OrderLinesUseCase orderLinesUseCase;
    public final Task task;

    public SaveTaskOrderLines(String taskId, OrderLinesUseCase orderLinesUseCase, Task task, String str2) {
        this.taskId = taskId;
        this.orderLinesUseCase = orderLinesUseCase;
        this.task = task;
    }

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        // This must run before the insert, which reads the lines back from the task.
        this.task.setOrderLines(OrderLinesUseCase.extractOrderLines(this.orderLinesUseCase, list));
        TaskRepository taskRepository = this.orderLinesUseCase.taskRepository;
        String str = this.taskId;
        List<OrderItem> orderLines = this.task.getOrderLines();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderLines, "task.orderLines");
        Objects.requireNonNull(taskRepository);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "taskId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderLines, "orderLines");
        // Lines are saved under the constructor's taskId, not under the task ids stamped onto each
        // line from the response.
        taskRepository.localTaskData.taskDataSource.itemRepository.insertOrderItems(str, orderLines);
        return this.task;
    }
}
