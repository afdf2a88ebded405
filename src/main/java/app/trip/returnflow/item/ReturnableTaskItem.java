/*
 * List row for one task being returned. It shows customer name and address, order id, optional
 * package identifier, item quantity and status, and, when returnable is set, a return-to-store
 * button. The adapter creates a TaskViewHolder for the layout from getLayoutRes, then calls
 * bindViewHolder, which fills each view from the stored task through the holder's id-keyed view
 * cache. A tap on the button, passed through the debounce helper, emits the task into the subject
 * given at construction. Equality and hashing follow the task alone.
 */
package app.trip.returnflow.item;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.ui.TripStatusView;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import io.reactivex.subjects.Subject;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnableTaskItem extends AbstractFlexibleItem {
    public final Task task;
    /**
     * ReturnTaskListConsumer passes false when two or more tasks are being returned, so the
     * per-row button is hidden in that case.
     */
    public final boolean returnable;
    /**
     * Receives this row's task on each accepted tap; ReturnTaskListConsumer supplies the
     * presenter's return-to-store subject here.
     */
    public final Subject<Task> returnObserver;

    public ReturnableTaskItem(Task task, boolean returnable, Subject<Task> returnObserver) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(returnObserver, "returnToStoreButtonObserver");
        this.task = task;
        this.returnable = returnable;
        this.returnObserver = returnObserver;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new TaskViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // Unchecked cast: the holder must come from this item's own createViewHolder.
        TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(taskViewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Task task = this.task;
        boolean returnable = this.returnable;
        Subject<Task> returnObserver = this.returnObserver;
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(returnObserver, "returnToStoreButtonObserver");
        Helpers.setCustomerName(task, "task.customerInfo", (TextView) taskViewHolder.findViewCached(R.id.customerNameText));
        Helpers.setCustomerAddress(task, "task.customerInfo", (TextView) taskViewHolder.findViewCached(R.id.customerAddressText));
        TripDetailsBaseItemView orderInfo = (TripDetailsBaseItemView) taskViewHolder.findViewCached(R.id.orderInfo);
        Object[] args = new Object[1];
        String orderId = task.getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        args[0] = orderId;
        // A null order id fails the check before formatting; the id fills the single placeholder
        // of the trip-id format string.
        orderInfo.setValueText(AppUtilsKt.getStringFromViewArgs(orderInfo, R.string.trip_id_format, args));
        TripDetailsBaseItemView osnInfo = (TripDetailsBaseItemView) taskViewHolder.findViewCached(R.id.osnInfo);
        String packageIdentifier = task.getPackageIdentifier();
        // Visibility is set on both branches because holders are reused across tasks: a row hidden
        // for one task would otherwise stay hidden for the next.
        if (packageIdentifier == null) {
            AppUtilsKt.setGone(osnInfo);
        } else {
            AppUtilsKt.setVisible(osnInfo);
            Object[] osnArgs = new Object[1];
            Intrinsics.checkNotNullExpressionValue(packageIdentifier, "it");
            osnArgs[0] = packageIdentifier;
            osnInfo.setValueText(AppUtilsKt.getStringFromViewArgs(osnInfo, R.string.osn_format, osnArgs));
        }
        AmountOrderItemView orderAmountView = (AmountOrderItemView) taskViewHolder.findViewCached(R.id.orderAmountView);
        int totalOrderQty = task.getTotalOrderQty();
        // The quantity both selects the plural form and fills it; for example, 4 picks the form
        // for 4 and formats 4 into it.
        String pluralStringFromView = AppUtilsKt.getPluralStringFromView(orderAmountView, R.plurals.trip_item_plural, totalOrderQty, totalOrderQty);
        orderAmountView.setValue(pluralStringFromView);
        TripStatusView statusView = (TripStatusView) taskViewHolder.findViewCached(R.id.statusView);
        // The status view reads whatever it needs from the task itself.
        statusView.updateStatus(task);
        SwipeButton returnToStoreButton = (SwipeButton) taskViewHolder.findViewCached(R.id.returnToStoreButton);
        // As with the package row, both branches set visibility so a recycled holder does not keep
        // the previous task's button state.
        if (returnable) {
            AppUtilsKt.setVisible(returnToStoreButton);
            // A fresh action capturing this item's task and subject is built on each bind.
            AppUtilsKt.setClickListenerWithDebounce(returnToStoreButton, new ReturnTaskClickAction(returnable, returnObserver, task));
        } else {
            // A gone view takes no taps, so whatever listener it kept from an earlier bind cannot
            // fire.
            AppUtilsKt.setGone(returnToStoreButton);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rejected_order;
    }

    @Override
    public boolean equals(Object other) {
        // Two items for the same task are equal even when their returnable flags differ.
        if (other instanceof ReturnableTaskItem) {
            return Intrinsics.areEqual(this.task, ((ReturnableTaskItem) other).task);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes only the task, matching the task-only equals.
        return this.task.hashCode();
    }

    public final class TaskViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Created on first lookup; a null result from findViewById is cached as null and searched
         * again on the next call.
         */
        public HashMap viewCache;
        public final View itemContainer;

        public TaskViewHolder(View containerView, FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.itemContainer = containerView;
        }

        public View getItemView() {
            return itemContainer;
        }

        public View findViewCached(int viewResId) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View value = (View) viewCache.get(viewResId);
            if (value == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    return null;
                }
                value = itemView.findViewById(viewResId);
                viewCache.put(viewResId, value);
            }
            return value;
        }
    }
}
