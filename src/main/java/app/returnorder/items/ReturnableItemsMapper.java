package app.returnorder.items;

import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.Task;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtilsKt;
import r1.b.a0.f;
import r1.b.b0.e.f.p;
import returns.model.ReturnLineItem;
import t1.m.c.k;

// Maps the task's order lines that still have something left to return into a single of view models.
public final class ReturnableItemsMapper<T, R> implements f {
    public final Task task;

    public ReturnableItemsMapper(Task task) {
        this.task = task;
    }

    @Override
    public Object apply(Object o) {
        // The input is the returns already recorded for the task. An order line is kept only while
        // its remaining quantity is not zero, in the task's own line order.
        List returnItems = (List) o;
        k.e(returnItems, "returnItems");
        Iterable orderLines = this.task.getOrderLines();
        ArrayList returnableItems = new ArrayList();
        for (OrderItem item : (Iterable<OrderItem>) orderLines) {
            // Lines with substitutes are measured by what remains of their substitutes and skip
            // the plain remaining-quantity check below.
            if (item.hasSubstitutes()) {
                if (((Number) AppUtilsKt.substituteRemainingQuantity(item, returnItems).a).intValue() != 0) {
                    returnableItems.add(item);
                }
                continue;
            }
            if (((Number) AppUtilsKt.remainingQuantity(returnItems, item).a).intValue() != 0) {
                returnableItems.add(item);
            }
        }
        ArrayList viewModels = new ArrayList(r1.b.e0.a.l(returnableItems, 10));
        for (OrderItem it : (ArrayList<OrderItem>) returnableItems) {
            k.e(it, "$this$mapToReturnItemViewModel");
            viewModels.add(new ReturnLineItem(it));
        }
        p single = new p(viewModels);
        k.d(single, "Single.just(this)");
        return single;
    }
}
