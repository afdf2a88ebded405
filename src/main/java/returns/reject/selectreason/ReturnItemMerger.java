/*
 * Mapping step that folds a batch of return items into a list held by reference, matching entries
 * by product id. A matching entry has its rejected and initial quantities increased in place. An
 * unmatched item is appended, so a later item in the same batch with that id merges into it. The
 * result is always Unit; the effect is the change to the shared list.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.data.model.ReturnItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import io.reactivex.functions.Function;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnItemMerger<T, R> implements Function<List<? extends ReturnItem>, Unit> {

    public final SelectReasonDependencies dependencies;

    public final List returnItems;

    // Adds the quantities of an item to the entry with the same product id, or appends the item.
    public Unit apply(List<? extends ReturnItem> items) {
        Collection results = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator<? extends ReturnItem> itemIterator = items.iterator();

        while (itemIterator.hasNext()) {
            ReturnItem item = itemIterator.next();
            boolean containsKey = false;

            // An empty list cannot hold the id, so the search is skipped.
            if (returnItems instanceof Collection && returnItems.isEmpty()){
                containsKey = false;
            } else {
                Iterator existingIterator = returnItems.iterator();
                while (existingIterator.hasNext()) {
                    ReturnItem existing = (ReturnItem) existingIterator.next();
                    // areEqual treats two null product ids as a match.
                    if (Intrinsics.areEqual(existing.getProductId(), item.getProductId())) {
                        containsKey = true;
                        break;
                    }
                }
            }

            Object result;
            if (containsKey) {
                Iterator iterator = returnItems.iterator();
                int index = 0;
                // Finds the index of the first entry with the id the previous scan found, so it
                // lands on the entry that scan matched.
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1;
                        break;
                    }
                    ReturnItem existing = (ReturnItem) iterator.next();
                    if (Intrinsics.areEqual(existing.getProductId(), item.getProductId())) {
                        break;
                    }
                    index++;
                }

                ReturnItem returnItem = (ReturnItem) returnItems.get(index);
                int rejectedQuantity = returnItem.getRejectedQuantity();
                // e.g. an entry with 2 rejected and an incoming item with 3 leave the entry at 5.
                // The incoming object is not stored.
                returnItem.setRejectedQuantity(item.getRejectedQuantity() + rejectedQuantity);
                int initialQuantity = returnItem.getInitialQuantity();
                returnItem.setInitialQuantity(item.getInitialQuantity() + initialQuantity);

                result = Unit.INSTANCE;
            } else {
                // The appended object itself is kept, so later merges change that item.
                result = returnItems.add(item);
            }

            results.add(result);
        }

        return Unit.INSTANCE;
    }

    public ReturnItemMerger(SelectReasonDependencies dependencies, List returnItems) {
        this.dependencies = dependencies;
        this.returnItems = returnItems;
    }
}
