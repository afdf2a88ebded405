/*
 * Shows one delivery task as an order row in a flexible adapter list, placed in the section of a
 * TaskHeaderItem. The nested holder caches child views by id. bindViewHolder fills the customer
 * name and address, the item count, an optional package line, the order id and the status view
 * from the task. Equality and hashing depend only on the task, so the adapter treats two items for
 * the same task as the same row.
 */
package app.ui.feedback.cause;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.Helpers;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.ui.TripStatusView;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class OrderItem2 extends AbstractSectionableItem {

    public final Task task;

    /**
     * Row holder. Its third super argument, false, is the flexible adapter's sticky-header flag,
     * which TaskHeaderItem's holder sets to true.
     */
    public static final class OrderItemViewHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public OrderItemViewHolder(View containerView, FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Looks up a child view once and then serves it from the map. A miss stores null, so the
         * next call searches again. The method returns null only when there is no container view.
         */
        public View _$_findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View root = getContainerView();
                if (root == null) {
                    return null;
                }
                view = root.findViewById(id);
                this._$_findViewCache.put(id, view);
            }
            return view;
        }
    }

    /**
     * The header becomes this item's section through AbstractSectionableItem. It is not kept in a
     * field and plays no part in equals.
     */
    public OrderItem2(Task task, TaskHeaderItem header) {
        super(header);
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(header, "header");
        this.task = task;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order;
    }

    @Override
    public OrderItemViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new OrderItemViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        OrderItemViewHolder holder2 = (OrderItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Task task = this.task;
        Intrinsics.checkNotNullParameter(task, "task");
        Helpers.setCustomerName(task, "task.customerInfo", (TextView) holder2._$_findCachedViewById(R.id.customerNameText));
        Helpers.setCustomerAddress(task, "task.customerInfo", (TextView) holder2._$_findCachedViewById(R.id.customerAddressText));
        AmountOrderItemView orderAmountView = (AmountOrderItemView) holder2._$_findCachedViewById(R.id.orderAmountView);
        int totalOrderQty = task.getTotalOrderQty();
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument. For example, 3 selects the "other" form and fills it with 3.
        orderAmountView.setValue(app.util.AppUtilsKt.getPluralStringFromView(orderAmountView, R.plurals.trip_item_plural, totalOrderQty, totalOrderQty));
        TripDetailsBaseItemView osnInfo = (TripDetailsBaseItemView) holder2._$_findCachedViewById(R.id.osnInfo);
        String packageIdentifier = task.getPackageIdentifier();
        // The package line appears only when the task has a package identifier.
        if (packageIdentifier != null) {
            Object[] args = {packageIdentifier};
            osnInfo.setValueText(app.util.AppUtilsKt.getStringFromViewArgs(osnInfo, R.string.osn_format, args));
            // Visibility is set explicitly because a recycled holder may have been hidden by an
            // earlier bind of a task without an identifier.
            osnInfo.setVisibility(View.VISIBLE);
        } else {
            app.util.AppUtilsKt.setGone(osnInfo);
        }
        TripDetailsBaseItemView orderInfo = (TripDetailsBaseItemView) holder2._$_findCachedViewById(R.id.orderInfo);
        Object[] args2 = {task.getOrderId()};
        orderInfo.setValueText(app.util.AppUtilsKt.getStringFromViewArgs(orderInfo, R.string.trip_id_format, args2));
        ((TripStatusView) holder2._$_findCachedViewById(R.id.statusView)).updateStatus(task);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the task, ignoring the header, which matches hashCode below.
        return (obj instanceof OrderItem2) && Intrinsics.areEqual(this.task, ((OrderItem2) obj).task);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }
}
