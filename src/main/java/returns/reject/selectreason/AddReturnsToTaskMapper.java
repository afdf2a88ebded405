/*
 * Mapping step that receives the current task and may copy the first return's reason text and
 * reject code onto it. The copy happens only when there are at least as many returns as order
 * lines and each return is fully rejected. Otherwise the task passes through unchanged; either way
 * the same object is returned.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.Task;

import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.collections.CollectionsKt;

public final class AddReturnsToTaskMapper<T, R> implements Function<Task, Task> {

    public final SelectReasonDependencies dependencies;

    public final List returnItems;

    // When every order line is returned and fully rejected, the task takes the reason of the first return.
    public Task apply(Task task) {
        List<OrderItem> orderLines = task.getOrderLines();
        // Fewer returns than lines leaves the task untouched, e.g. 2 returns against 3 order
        // lines.
        if (this.returnItems.size() >= orderLines.size()) {
            Iterator iterator = this.returnItems.iterator();

            do {
                if (!iterator.hasNext()) {
                    // With both lists empty this is reached at once, and first throws
                    // NoSuchElementException.
                    ReturnItem returnItem = (ReturnItem) CollectionsKt.first(this.returnItems);
                    task.setRejectedDescription(returnItem.getReturnReason());
                    task.setReasonCode(returnItem.getRejectReasonCode());
                    return task;
                }
            } while(((ReturnItem)iterator.next()).isFullyRejected());
        }

        return task;
    }

    public AddReturnsToTaskMapper(SelectReasonDependencies dependencies, List returnItems) {
        super();

        this.dependencies = dependencies;
        this.returnItems = returnItems;
    }
}
