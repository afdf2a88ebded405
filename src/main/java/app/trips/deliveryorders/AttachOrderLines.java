/*
 * Mapping step that turns a list of order-line responses into the captured Task. It stamps the
 * task with the stored id, replaces its order lines with those from
 * OrderLinesUseCase.extractOrderLines, and emits that same, now mutated, Task.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.Task;

import java.util.List;

public final class AttachOrderLines<T, R> implements io.reactivex.functions.Function {
    public final OrderLinesUseCase orderLinesUseCase;
    public final Task task;
    public final String id;

    public AttachOrderLines(OrderLinesUseCase orderLinesUseCase, Task task, String id) {
        this.orderLinesUseCase = orderLinesUseCase;
        this.task = task;
        this.id = id;
    }

    @Override
    public Object apply(Object o) {
        List list = (List) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        this.task.setId(this.id);
        // An empty response list leaves the task with an empty order-line list.
        this.task.setOrderLines(OrderLinesUseCase.extractOrderLines(this.orderLinesUseCase, list));
        return this.task;
    }
}
