/*
 * Used as a flatMap step on the list of returns already recorded for a task. It keeps the task's
 * order lines whose computed quantity against that list is nonzero, wraps each one in a
 * ReturnLineItem and returns them as an already-completed Single.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.Task;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtilsKt;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import returns.model.ReturnLineItem;
import kotlin.jvm.internal.Intrinsics;

// Maps the task's order lines that still have something left to return into a single of view models.
public final class ReturnableItemsMapper<T, R> implements Function {
    public final Task task;

    public ReturnableItemsMapper(Task task) {
        this.task = task;
    }

    @Override
    public Object apply(Object o) {
        List returnItems = (List) o;
        Intrinsics.checkNotNullParameter(returnItems, "returnItems");
        Iterable orderLines = this.task.getOrderLines();
        ArrayList returnableItems = new ArrayList();
        for (OrderItem item : (Iterable<OrderItem>) orderLines) {
            // Lines with substitutes are measured by computeSubstituteQuantity and the others by
            // computeReturnedQuantity. The two take their arguments in opposite order, and only
            // the first value of each returned pair decides inclusion.
            if (item.hasSubstitutedLines()) {
                if (((Number) AppUtilsKt.computeSubstituteQuantity(item, returnItems).getFirst()).intValue() != 0) {
                    returnableItems.add(item);
                }
                continue;
            }
            if (((Number) AppUtilsKt.computeReturnedQuantity(returnItems, item).getFirst()).intValue() != 0) {
                returnableItems.add(item);
            }
        }
        // Sized to the filtered list; if no lines are kept, the Single emits an empty list rather
        // than failing.
        ArrayList viewModels = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(returnableItems, 10));
        for (OrderItem it : (ArrayList<OrderItem>) returnableItems) {
            Intrinsics.checkNotNullParameter(it, "$this$mapToReturnItemViewModel");
            viewModels.add(new ReturnLineItem(it));
        }
        SingleJust single = new SingleJust(viewModels);
        Intrinsics.checkNotNullExpressionValue(single, "Single.just(this)");
        return single;
    }
}
