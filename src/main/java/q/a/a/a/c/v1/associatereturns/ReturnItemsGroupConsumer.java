/*
 * Turns the product-type groups into list rows and passes them to the view. Each group gets one
 * OrderHeaderItem, titled from its type, and every item in that group becomes a ReturnItemRow
 * pointing at that shared header. An empty map still produces a call to showItems, with an empty
 * list.
 */
package q.a.a.a.c.v1.associatereturns;

import app.util2.DisposableHolder;
import app.delivery.orderdetails.ui.OrderHeaderItem;
import returns.model.ReturnLineItem;
import app.trips.returnitems.adapter.ReturnItemRow;

import com.miroro.sparkdriver.data.model.OrderItemType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class ReturnItemsGroupConsumer<T> implements io.reactivex.functions.Consumer {
    public final AssociateReturnItemsPresenter presenter;

    public ReturnItemsGroupConsumer(AssociateReturnItemsPresenter associateReturnItemsPresenter) {
        this.presenter = associateReturnItemsPresenter;
    }

    @Override
    public void accept(Object o) {
        // The cast needs a TreeMap, which SortedMapMapper supplies, and iteration follows its key
        // order.
        Map treeMap = (TreeMap) o;
        DisposableHolder disposableHolder = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(treeMap, "it");
        Objects.requireNonNull(disposableHolder);
        ArrayList arrayList = new ArrayList<>();
        for (Map.Entry entry : (Set<Map.Entry>) treeMap.entrySet()) {
            OrderItemType key = (OrderItemType) entry.getKey();
            Iterable value = (Collection) entry.getValue();
            int titleRes = app.util.AppUtilsKt.getStringResId(key);
            // Header shows the total ordered quantity of the group.
            int count = 0;
            for (ReturnLineItem returnLineItem : (Iterable<ReturnLineItem>) value) {
                count += returnLineItem.orderedQuantity;
            }
            // Example: a group with orderedQuantity values 2 and 3 gets a header count of 5 and
            // two rows that share this header.
            OrderHeaderItem orderHeaderItem = new OrderHeaderItem(titleRes, count);
            for (ReturnLineItem returnLineItem : (Iterable<ReturnLineItem>) value) {
                arrayList.add(new ReturnItemRow(returnLineItem, orderHeaderItem));
            }
        }
        ((AssociateReturnItemsView) disposableHolder.value).showItems(arrayList);
    }
}
