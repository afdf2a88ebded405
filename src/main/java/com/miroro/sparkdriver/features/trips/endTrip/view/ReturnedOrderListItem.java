/*
 * Shows one returned task as a FlexibleAdapter row using the item_rejected layout.
 * createViewHolder builds a ViewHolder bound with ButterKnife. bindViewHolder fills it with the
 * order id, the customer name and a grey returned label, and hides the amount view. Items are
 * equal when their task ids are equal.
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

public class ReturnedOrderListItem extends AbstractFlexibleItem<RecyclerView.ViewHolder> {
    public Task task;

    public ReturnedOrderListItem(Task task) {
        this.task = task;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_rejected;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ReturnedOrderListItem) {
            ReturnedOrderListItem inItem = (ReturnedOrderListItem) o;
            // Task ids decide equality: items for different Task objects that share an id are
            // equal, and anything that is not a ReturnedOrderListItem is not; the task and its id
            // must be non-null.
            return this.task.getId().equals(inItem.task.getId());
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ReturnedOrderListItem.ViewHolder(view, adapter);
    }

    /**
     * The cast requires a holder made by this item's createViewHolder.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
        ((ReturnedOrderListItem.ViewHolder) holder).bind(task);
    }

    public static final class ViewHolder extends FlexibleViewHolder {


        @BindView(R.id.tv_order_id)
        public TextView tvOrderId;
        @BindView(R.id.tv_customer_name)
        public TextView tvCustomerName;
        @BindView(R.id.tv_return_store)
        public TextView tvReturnStore;
        @BindView(R.id.order_amount_view)
        public AmountOrderItemView amountOrderItemView;

        public Context context;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // false marks the row as not a sticky header; the context is kept for the string and
            // color lookups in bind.
            super(view, adapter, false);
            context = view.getContext();
            ButterKnife.bind(this, itemView);
        }

        void bind(Task task) {
            Customer customer = task.getCustomerInfo();

            tvOrderId.setText(context.getString(R.string.order_id_format, task.getOrderId()));
            tvCustomerName.setText(customer.getNormalizedFullName());
            // The tv_return_store view shows the returned text, not a store name.
            tvReturnStore.setText(R.string.returned);
            tvReturnStore.setTextColor(ContextCompat.getColor(context, R.color.grey));
            // The amount view goes to AppUtilsKt.setGone on each bind, so a recycled holder is
            // treated the same way every time.
            AppUtilsKt.setGone(amountOrderItemView);

        }

    }
}
