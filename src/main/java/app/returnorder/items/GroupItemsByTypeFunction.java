/*
 * Turns the list of returnable line items into adapter rows. It buckets the items by product type,
 * walks the buckets in sorted type order and builds one header per type that carries a quantity
 * total. It then creates a row for each item, tied to its header and to the presenter's selection
 * subject. Finally it stores the row count on the presenter and hands the rows to the view.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.Substitute;
import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.delivery.orderdetails.ui.OrderHeaderItem;
import app.util.AppUtilsKt;
import returns.adapter.ReturnItemFlexibleItem;
import returns.model.ReturnLineItem;
import kotlin.jvm.internal.Intrinsics;

// Groups the returnable items by product type, sorted by type, and shows each group under a header with its total quantity.
public final class GroupItemsByTypeFunction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final ReturnOrderItemsPresenter presenter;

    public GroupItemsByTypeFunction(ReturnOrderItemsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object o) {
        List returnableItems = (List) o;
        Intrinsics.checkNotNullParameter(returnableItems, "returnableItems");
        // Insertion order is kept while bucketing, so items within one type stay in input order
        // even after the types are sorted.
        LinkedHashMap groupedItems = new LinkedHashMap();
        for (Object element : returnableItems) {
            OrderItemType type = ((ReturnLineItem) element).getProductType();
            Object group = groupedItems.get(type);
            if (group == null) {
                ArrayList newGroup = new ArrayList();
                groupedItems.put(type, newGroup);
                group = newGroup;
            }
            ((List) group).add(element);
        }
        ReturnOrderItemsPresenter presenter = this.presenter;
        // The TreeMap copy orders types by their natural ordering; under that ordering a null
        // product type would make this copy throw.
        TreeMap sortedGroups = new TreeMap(groupedItems);
        ArrayList items = new ArrayList();
        for (Map.Entry entry : (Set<Map.Entry>) sortedGroups.entrySet()) {
            OrderItemType type = (OrderItemType) entry.getKey();
            Iterable group = (List) entry.getValue();
            int titleRes = AppUtilsKt.getStringResId(type);
            int totalQuantity = 0;
            // Example: item A with quantity 2 and no substitutes, plus item B with substitutes of
            // 1 and 3, gives 2 + 1 + 3 = 6. B's own quantity is not counted, and a flagged item
            // with a null substitutes list adds 0.
            for (ReturnLineItem item : (Iterable<ReturnLineItem>) group) {
                if (item.hasSubstitutes()) {
                    Iterable substitutes = item.substitutes;
                    if (substitutes != null) {
                        for (Substitute substitute : (Iterable<Substitute>) substitutes) {
                            totalQuantity += substitute.getQuantity();
                        }
                    }
                    continue;
                }
                totalQuantity += item.quantity;
            }
            OrderHeaderItem header = new OrderHeaderItem(titleRes, totalQuantity);
            // Every row in a group shares this one header instance.
            for (ReturnLineItem item : (Iterable<ReturnLineItem>) group) {
                io.reactivex.subjects.PublishSubject<ReturnLineItem> selectionSubject = presenter.itemSelectionChanges;
                items.add(new ReturnItemFlexibleItem(item, header, selectionSubject));
            }
        }
        presenter.selectedCount = items.size();
        ReturnOrderItemsView view = this.presenter.view;
        if (view != null) {
            view.showReturnableItems(items);
        }
        return kotlin.Unit.INSTANCE;
    }
}
