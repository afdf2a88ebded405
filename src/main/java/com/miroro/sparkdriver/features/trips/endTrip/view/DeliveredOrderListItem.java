/*
 * Shows one delivered task as a FlexibleAdapter row using the item_delivered layout.
 * createViewHolder builds a ViewHolder whose constructor binds its views with ButterKnife, and
 * bindViewHolder fills that holder from the wrapped task. Items compare and hash by task id.
 */
package com.miroro.sparkdriver.features.trips.endTrip.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public class DeliveredOrderListItem extends AbstractFlexibleItem<RecyclerView.ViewHolder> {
    public Task task;

    public DeliveredOrderListItem(Task task) {
        this.task = task;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_delivered;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DeliveredOrderListItem) {
            DeliveredOrderListItem inItem = (DeliveredOrderListItem) o;
            // Equality uses only the task id: two items wrapping different Task objects with the
            // same id are equal, and anything that is not a DeliveredOrderListItem, null included,
            // is not. Both tasks and their ids must be non-null.
            return this.task.getId().equals(inItem.task.getId());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same id that equals compares, so equal items share a hash code.
        return task.getId().hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List list) {
        ((ViewHolder) holder).bind(task);
    }

    public static final class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.tv_order_id)
        public TextView tvOrderId;
        @BindView(R.id.tv_customer_name)
        public TextView tvCustomerName;
        @BindView(R.id.tv_customer_address)
        public TextView tvCustomerAddress;
        public Context context;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            // false tells FlexibleViewHolder that this row is not a sticky header.
            super(view, adapter, false);
            context = view.getContext();
            ButterKnife.bind(this, itemView);
        }

        void bind(Task task) {
            // getCustomerInfo must return a customer; a null one throws on the next line.
            Customer customer = task.getCustomerInfo();
            tvCustomerName.setText(customer.getNormalizedFullName());
            // The address view shows the delivered_on_time text, not the customer's address.
            tvCustomerAddress.setText(R.string.delivered_on_time);
            tvOrderId.setText(context.getString(R.string.order_id_format, task.getOrderId()));
        }
    }
}
