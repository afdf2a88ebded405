/*
 * Holds the task, driver and returns dependencies for the order-lines flow and turns order-line
 * responses into OrderItems. extractOrderLines reads the trip id, task id and order lines from the
 * first response only. It then has attachIds stamp each line with those ids in place and returns
 * the same list. SaveTaskOrderLines reaches taskRepository through this object to store the lines.
 */
package app.trips.deliveryorders;

import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.orderLine.OrderLineResponse;

import java.util.List;
import java.util.Objects;

import app.trip.actions.ReturnsRepository;
import app.driver.DriverUseCase;
import app.task.TaskRepository;

public final class OrderLinesUseCase {
    public final TaskRepository taskRepository;
    public final DriverUseCase driverUseCase;
    public final ReturnsRepository returnsUseCase;

    public OrderLinesUseCase(TaskRepository taskRepository, DriverUseCase driverUseCase, ReturnsRepository returnsUseCase) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driverUseCase, "driverUseCase");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnsUseCase, "returnsUseCase");
        this.taskRepository = taskRepository;
        this.driverUseCase = driverUseCase;
        this.returnsUseCase = returnsUseCase;
    }

    /**
     * Static form that takes the instance explicitly, as AttachOrderLines and SaveTaskOrderLines
     * call it. Responses after the first are ignored, and an empty input yields Kotlin's shared
     * empty list.
     */
    public static final List extractOrderLines(OrderLinesUseCase orderLinesUseCase, List list) {
        Objects.requireNonNull(orderLinesUseCase);
        return !list.isEmpty() ? orderLinesUseCase.attachIds(((OrderLineResponse) list.get(0)).getTripId(), ((OrderLineResponse) list.get(0)).getTaskId(), ((OrderLineResponse) list.get(0)).getOrderLines()) : kotlin.collections.EmptyList.INSTANCE;
    }

    /**
     * The given items are changed in place, and the returned list is the same object that was
     * passed in.
     */
    public final List<OrderItem> attachIds(String tripId, String taskId, List<? extends OrderItem> list) {
        for (OrderItem orderItem : list) {
            orderItem.setTaskId(taskId);
            orderItem.setTripId(tripId);
        }
        return (List<OrderItem>) list;
    }
}
