/*
 * Shows one canceled and reassigned task as a FlexibleAdapter row built from item_reassigned. Each
 * item keeps the task plus a store name, and bindViewHolder hands both to the holder. The holder
 * sets the canceled_reassigned label in grey, fills the return_to_store line with that store name
 * in sw_red, and hides the amount view. Equality goes by task id.
 */
package com.miroro.sparkdriver.features.trips.endTrip.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;

import java.util.List;

import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public class ReassignedOrderListItem extends AbstractFlexibleItem<RecyclerView.ViewHolder> {
    public Task task;
    public String storeName;

    /**
     * storeName is kept as given and is used only as the format argument of return_to_store at
     * bind time.
     */
    public ReassignedOrderListItem(Task task, String storeName) {
        this.task = task;
        this.storeName = storeName;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_reassigned;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReassignedOrderListItem) {
            ReassignedOrderListItem inItem = (ReassignedOrderListItem) o;
            // Two items are equal when their task ids are equal, whatever their store names; the
            // tasks and their ids must be non-null.
            return this.task.getId().equals(inItem.task.getId());
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ReassignedOrderListItem.ViewHolder(view, adapter);
    }

    /**
     * The holder is cast to this item's ViewHolder, so the adapter must pass one created by
     * createViewHolder.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
        ((ReassignedOrderListItem.ViewHolder) holder).bind(task, storeName);
    }

    public static final class ViewHolder extends FlexibleViewHolder {

        /**
         * These ids come from the com.miroro.sparkdriver.mx R class, as in the binding class, and
         * must exist in item_reassigned.
         */
        @BindView(com.miroro.sparkdriver.mx.R.id.orderId)
        public TextView tvOrderId;
        @BindView(com.miroro.sparkdriver.mx.R.id.customerName)
        public TextView tvCustomerName;
        @BindView(com.miroro.sparkdriver.mx.R.id.returnToStore)
        public TextView tvReturnToStore;
        @BindView(com.miroro.sparkdriver.mx.R.id.orderStatus)
        public TextView tvOrderStatus;
        @BindView(com.miroro.sparkdriver.mx.R.id.orderAmount)
        public AmountOrderItemView amountOrderItemView;

        public Context context;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // false marks the row as not a sticky header; the context is taken before binding for
            // the string and color lookups in bind.
            super(view, adapter, false);
            context = view.getContext();
            ButterKnife.bind(this, itemView);
        }

        void bind(Task task, String storeName) {
            Customer customer = task.getCustomerInfo();

            // The order id is the format argument of order_id_format; getCustomerInfo must have
            // returned a customer for the next line.
            tvOrderId.setText(context.getString(R.string.order_id_format, task.getOrderId()));
            tvCustomerName.setText(customer.getNormalizedFullName());

            tvReturnToStore.setText(R.string.canceled_reassigned);
            tvReturnToStore.setTextColor(ContextCompat.getColor(context, R.color.grey));

            // The store name is the format argument of return_to_store; this line is colored
            // sw_red while the label above is grey.
            tvOrderStatus.setText(context.getString(R.string.return_to_store, storeName));
            tvOrderStatus.setTextColor(ContextCompat.getColor(context, R.color.sw_red));

            // The amount view goes to AppUtilsKt.setGone on every bind, so a recycled holder gets
            // the same treatment each time.
            AppUtilsKt.setGone(amountOrderItemView);
        }
    }
}
