/*
 * Contract that the presenter and its callbacks drive. Loading toggles arrive through
 * BooleanCallback.onToggled and contact display through ContactView; the remaining methods cover
 * task details, item rows and empty states.
 */
package app.returnorder.items;

import com.miroro.sparkdriver.data.model.Task;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.BooleanCallback;
import app.delivery.progress.ContactView;
import returns.model.ReturnLineItem;

public interface ReturnOrderItemsView extends BooleanCallback, ContactView {
    void showTaskLoadError();

    void showTaskDetails(Task task);

    void onTaskLoaded();

    void showEmptyState();

    /**
     * Receives the header-linked rows built by GroupItemsByTypeFunction.
     */
    void showReturnableItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> items);

    void showNoReturnsMessage();

    void openSelectReason(ArrayList<ReturnLineItem> itemsToReturn, boolean fullReject);
}
