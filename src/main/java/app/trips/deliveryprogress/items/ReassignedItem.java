/*
 * Builds one FlexibleAdapter row for a task that was reassigned away from the driver. It stores
 * the Task and the name of the delivery start point; bindViewHolder shows the customer's display
 * name, a return-to-store line naming that start point, the order id and the item count, and
 * always hides the order status text. The holder caches view lookups by id in the same way as the
 * other delivery item holders. Equality and hash code depend on the task alone.
 */
package app.trips.deliveryprogress.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;

import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ReassignedItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Formatted into the return_to_store string on each bind; checked non-null in the constructor.
     */
    public final String deliveryStartPointName;
    public final Task task;

    public final class ReassignedViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public ReassignedViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * The map is created on the first call; an id whose lookup found nothing is stored as null
         * and searched again on the next call.
         */
        public View findCachedView(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap<>();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    public ReassignedItem(Task task, String deliveryStartPointName) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(deliveryStartPointName, "deliveryStartPointName");
        this.task = task;
        this.deliveryStartPointName = deliveryStartPointName;
    }

    @Override
    public boolean equals(Object obj) {
        // Only the tasks are compared, so two items for the same task but with different
        // start-point names are equal.
        if (obj instanceof ReassignedItem) {
            return Intrinsics.areEqual(this.task, ((ReassignedItem) obj).task);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ReassignedViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_reassigned;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ReassignedViewHolder holder = (ReassignedViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Task task = this.task;
        // Read once and used twice below, to pick the plural form and as the number shown, so 1
        // and 5 select different forms.
        int itemCount = task.getTotalOrderQty();
        TextView customerName = (TextView) holder.findCachedView(R.id.customerName);
        Intrinsics.checkNotNullExpressionValue(customerName, "customerName");
        Customer customer = task.getCustomerInfo();
        // A task without customer info fails this check before any text is set.
        Intrinsics.checkNotNullExpressionValue(customer, "task.customerInfo");
        customerName.setText(customer.getDisplayName());
        TextView returnToStore = (TextView) holder.findCachedView(R.id.returnToStore);
        Intrinsics.checkNotNullExpressionValue(returnToStore, "returnToStore");
        // Text here is resolved through the holder's content helpers rather than through a child
        // view; the start-point name is the single format argument.
        returnToStore.setText(AppUtilsKt.getStringFromContentArgs(holder, R.string.return_to_store, this.deliveryStartPointName));
        TextView orderStatus = (TextView) holder.findCachedView(R.id.orderStatus);
        Intrinsics.checkNotNullExpressionValue(orderStatus, "orderStatus");
        // The status line is hidden on every bind, and no branch shows it.
        AppUtilsKt.setGone(orderStatus);
        TextView orderIdView = (TextView) holder.findCachedView(R.id.orderId);
        Intrinsics.checkNotNullExpressionValue(orderIdView, "orderId");
        Object[] orderArgs = new Object[1];
        String orderId = task.getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        orderArgs[0] = orderId;
        // order_id_format takes the order id as its one argument; a null order id fails the check
        // above.
        orderIdView.setText(AppUtilsKt.getStringFromContentArgs(holder, R.string.order_id_format, orderArgs));
        ((AmountOrderItemView) holder.findCachedView(R.id.orderAmount)).setValue(AppUtilsKt.getPluralStringFromContent(holder, R.plurals.trip_item_plural, itemCount, itemCount));
    }
}
