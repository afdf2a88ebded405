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

import t1.m.c.k;

/**
 * Row for a reassigned task: customer name, order id, item count and return-to-store text.
 * Equality and hash use only the task, not deliveryStartPointName.
 */
public final class ReassignedItem extends q1.a.b.k.a {
    public final String deliveryStartPointName;
    public final Task task;

    public final class ReassignedViewHolder extends q1.a.c.c {
        public HashMap _$_findViewCache;
        public final View containerView;

        public ReassignedViewHolder(View containerView, q1.a.b.f<?> adapter) {
            super(containerView, adapter, false);
            k.e(containerView, "containerView");
            k.e(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Cached view lookup per id. A stored null reads back as a miss, so an absent id is
         * searched again on each call.
         */
        public View findCachedView(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap<>();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                View view2 = getContainerView();
                if (view2 == null) {
                    return null;
                }
                view = view2.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    public ReassignedItem(Task task, String deliveryStartPointName) {
        k.e(task, "task");
        k.e(deliveryStartPointName, "deliveryStartPointName");
        this.task = task;
        this.deliveryStartPointName = deliveryStartPointName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ReassignedItem) {
            return k.a(this.task, ((ReassignedItem) obj).task);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f adapter) {
        k.e(view, "view");
        k.e(adapter, "adapter");
        return new ReassignedViewHolder(view, adapter);
    }

    @Override
    public int a() {
        return R.layout.item_reassigned;
    }

    @Override
    public void i(q1.a.b.f adapter, RecyclerView.d0 viewHolder, int position, List payloads) {
        ReassignedViewHolder holder = (ReassignedViewHolder) viewHolder;
        k.e(adapter, "adapter");
        k.e(holder, "holder");
        k.e(payloads, "payloads");
        Task task = this.task;
        int itemCount = task.getItemCount();
        TextView customerName = (TextView) holder.findCachedView(R.id.customerName);
        k.d(customerName, "customerName");
        Customer customer = task.getCustomerInfo();
        k.d(customer, "task.customerInfo");
        customerName.setText(customer.getName());
        TextView returnToStore = (TextView) holder.findCachedView(R.id.returnToStore);
        k.d(returnToStore, "returnToStore");
        // deliveryStartPointName is formatted into the return-to-store text. For example, a start
        // point "Store 12" appears inside that sentence.
        returnToStore.setText(AppUtilsKt.getHolderString(holder, R.string.return_to_store, this.deliveryStartPointName));
        TextView orderStatus = (TextView) holder.findCachedView(R.id.orderStatus);
        k.d(orderStatus, "orderStatus");
        AppUtilsKt.setGone(orderStatus);
        TextView orderIdView = (TextView) holder.findCachedView(R.id.orderId);
        k.d(orderIdView, "orderId");
        Object[] orderArgs = new Object[1];
        String orderId = task.getOrderId();
        k.d(orderId, "task.orderId");
        orderArgs[0] = orderId;
        orderIdView.setText(AppUtilsKt.getHolderString(holder, R.string.order_id_format, orderArgs));
        ((AmountOrderItemView) holder.findCachedView(R.id.orderAmount)).setValue(AppUtilsKt.getHolderQuantityString(holder, R.plurals.trip_item_plural, itemCount, itemCount));
    }
}
