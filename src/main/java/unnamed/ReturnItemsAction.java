/*
 * Runs one of three actions of the return-items screen on the ReturnOrderItemsFragment held as
 * associate. Index 0 goes back, and index 1 sets the task status to ARRIVED_AT_CUSTOMERS_LOCATION
 * through updateTaskStatusLocalOnly and hands the result to the presenter's consumers. Index 2
 * builds the list of chosen items and opens the reason screen with it, replacing each item that
 * has substitutes with a new line item built from its first substitute. Any other index throws a
 * NullPointerException.
 */
package unnamed;

import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.data.model.Substitute;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.features.trips.reject.associate.selectItems.ReturnOrderItemsPresenter;

import app.returnorder.items.ReturnOrderItemsFragment;
import app.returnorder.items.ReturnOrderItemsView;
import app.returnorder.items.TaskLoadErrorConsumer;
import app.returnorder.items.TaskLoadedConsumer;
import returns.model.ReturnLineItem;

import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ReturnItemsAction extends Lambda<Object> implements Function0<Object> {
    public final Object associate;
    public final int actionIndex;

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0: {
                ((ReturnOrderItemsFragment) this.associate).requireActivity().onBackPressed();
                return Unit.INSTANCE;
            }
            case 1: {
                ReturnOrderItemsPresenter returnOrderItemsPresenter = ((ReturnOrderItemsFragment) this.associate).presenter;
                // Success goes to a TaskLoadedConsumer bound to the presenter and errors go to the
                // shared TaskLoadErrorConsumer instance; the presenter keeps the disposable.
                Disposable disposable = app.util.AppUtilsKt.applySchedulersSingle(returnOrderItemsPresenter.interactor.taskRepository.updateTaskStatusLocalOnly(TaskStatusType.ARRIVED_AT_CUSTOMERS_LOCATION)).subscribe(new TaskLoadedConsumer<>(returnOrderItemsPresenter), TaskLoadErrorConsumer.INSTANCE);
                returnOrderItemsPresenter.addDisposable(disposable);
                return Unit.INSTANCE;
            }
            case 2: {
                ReturnOrderItemsPresenter returnOrderItemsPresenter = ((ReturnOrderItemsFragment) this.associate).presenter;
                // allSelected compares the size of selectedItems with selectedCount before any
                // substitution; for example, 3 selected items with selectedCount 3 gives true, and
                // 2 gives false.
                boolean allSelected = returnOrderItemsPresenter.selectedItems.size() == returnOrderItemsPresenter.selectedCount;
                // A LinkedHashSet keeps the selection order and drops any item equal to one
                // already added, as judged by ReturnLineItem equality.
                Set items = new LinkedHashSet<>();
                for (ReturnLineItem item : returnOrderItemsPresenter.selectedItems) {
                    List substitutes = item.substitutes;
                    // an item that has substitutes is listed as its first substitute
                    if (substitutes != null && !substitutes.isEmpty()) {
                        // Only the first substitute is used; later substitutes are not read, and
                        // the original item is not added.
                        Substitute substitute = (Substitute) kotlin.collections.CollectionsKt.first(substitutes);
                        String tripId = item.tripId;
                        ReturnLineItem substituteItem = new ReturnLineItem();
                        substituteItem.description = substitute.getDescription();
                        substituteItem.imageUrl = substitute.getImageUrl();
                        substituteItem.taskId = substitute.getTaskId();
                        // tripId is the only field taken from the original item; the others come
                        // from the substitute.
                        substituteItem.tripId = tripId;
                        substituteItem.itemId = substitute.getItemId();
                        substituteItem.price = substitute.getTotalPrice();
                        substituteItem.productType = OrderItemType.SUBSTITUTES;
                        substituteItem.quantity = substitute.getQuantity();
                        // quantity and orderedQuantity both start at the substitute quantity; a
                        // substitute of quantity 2 gives 2 and 2.
                        substituteItem.orderedQuantity = substitute.getQuantity();
                        // productId reuses the substitute itemId.
                        substituteItem.productId = substitute.getItemId();
                        items.add(substituteItem);
                        continue;
                    }
                    items.add(item);
                }
                ReturnOrderItemsView view = returnOrderItemsPresenter.view;
                if (view != null) {
                    // The set is copied into an ArrayList in insertion order; if no view is
                    // attached, nothing opens.
                    view.openSelectReason(new ArrayList<>(items), allSelected);
                }
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    public ReturnItemsAction(int n, Object object) {
        super(0);
        this.actionIndex = n;
        this.associate = object;
    }
}
