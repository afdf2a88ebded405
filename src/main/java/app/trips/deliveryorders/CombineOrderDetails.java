/*
 * Function3 that merges a task, its driver and the list of returned items into one
 * DeliveryOrderDetails. Each order line's quantity is cut by the rejected quantity of the return
 * entry with the same item id. Lines with substitutes are handled per substitute instead. Lines
 * that net to zero are dropped, and the rest add to the running quantity and value totals and
 * become OrderLineItem rows. Every return entry is then appended as its own row. The reduced
 * quantities are written back into the task's OrderItem and Substitute objects, so the input task
 * is mutated.
 */
package app.trips.deliveryorders;

import app.orders.model.OrderLineItem;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.OrderItem;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.Substitute;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.DeliveryOrderDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class CombineOrderDetails<T1, T2, T3, R> implements io.reactivex.functions.Function3 {
    public final OrderLinesUseCase orderLinesUseCase;

    public CombineOrderDetails(OrderLinesUseCase orderLinesUseCase) {
        this.orderLinesUseCase = orderLinesUseCase;
    }

    @Override
    public Object apply(Object o, Object o1, Object o2) {
        Task task = (Task) o;
        Driver driver = (Driver) o1;
        Iterable returnItems = (List) o2;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(driver, "driver");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnItems, "returnItems");
        OrderLinesUseCase useCase = this.orderLinesUseCase;
        Iterable orderLines = task.getOrderLines();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(orderLines, "task.orderLines");
        Objects.requireNonNull(useCase);
        ArrayList<OrderLineItem> items = new ArrayList<>();
        int totalQuantity = 0;
        double totalValue = 0.0;
        for (OrderItem orderItem : (Iterable<OrderItem>) orderLines) {
            // A line with substitutes is judged by its substitutes' quantities, not by its own.
            if (!orderItem.hasSubstitutedLines()) {
                // Find the returned entry for this order line, if any
                Iterator iterator = returnItems.iterator();
                // Only the first return entry whose item id matches is used; areEqual treats two
                // null ids as equal.
                Object match;
                while (true) {
                    if (!iterator.hasNext()) {
                        match = null;
                        break;
                    }
                    Object next = iterator.next();
                    if (kotlin.jvm.internal.Intrinsics.areEqual(((ReturnItem) next).getItemId(), orderItem.getItemId())) {
                        match = next;
                        break;
                    }
                }
                ReturnItem returned = (ReturnItem) match;
                int returnedQuantity = returned != null ? returned.getRejectedQuantity() : 0;
                // Example: 5 ordered and 2 rejected gives quantity 3 and value 3 × unit price. The
                // result is stored on the OrderItem, so a second pass over the same task subtracts
                // the rejection again.
                int quantity = orderItem.getQuantity() - returnedQuantity;
                orderItem.setQuantity(quantity);
                double value = orderItem.getUnitPrice() * quantity;
                // Only a nonzero quantity is counted and listed. A result below zero, with more
                // rejected than ordered, also passes this test and lowers the totals.
                if (quantity != 0) {
                    totalQuantity += quantity;
                    totalValue += value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderItem, "$this$mapToOrderItemViewModel");
                    items.add(new OrderLineItem(orderItem));
                }
            } else {
                Iterable substituteLines = orderItem.getSubstitutedLines();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substituteLines, "substituteLines");
                // These sum over all substitutes of the line, and each substitute is reduced by
                // its own matching return entry.
                int substitutedQuantity = 0;
                double substitutedValue = 0.0;
                for (Substitute substitute : (Iterable<Substitute>) substituteLines) {
                    Iterator iterator = returnItems.iterator();
                    Object match;
                    while (true) {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        Object next = iterator.next();
                        Long itemId = ((ReturnItem) next).getItemId();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substitute, "substitute");
                        if (kotlin.jvm.internal.Intrinsics.areEqual(itemId, substitute.getItemId())) {
                            match = next;
                            break;
                        }
                    }
                    ReturnItem returned = (ReturnItem) match;
                    int returnedQuantity = returned != null ? returned.getRejectedQuantity() : 0;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(substitute, "substitute");
                    int quantity = substitute.getQuantity() - returnedQuantity;
                    substitute.setQuantity(quantity);
                    substitutedQuantity += quantity;
                    // Example: substitutes 2 × 1.50 and 1 × 4.00 with nothing returned give
                    // quantity 3 and value 7.00.
                    substitutedValue = substitute.getUnitPrice() * quantity + substitutedValue;
                }
                // The line is dropped only when its substitutes net to zero in total.
                if (substitutedQuantity != 0) {
                    totalQuantity += substitutedQuantity;
                    totalValue += substitutedValue;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderItem, "$this$mapToOrderItemViewModel");
                    items.add(new OrderLineItem(orderItem));
                }
            }
        }
        // Return entries are listed after the order lines and add nothing to the totals; entries
        // that match no order line are listed too.
        for (ReturnItem returnItem : (Iterable<ReturnItem>) returnItems) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(returnItem, "$this$mapToOrderItemViewModel");
            items.add(new OrderLineItem(returnItem));
        }
        return new DeliveryOrderDetails(task, driver, items, totalQuantity, totalValue);
    }
}
