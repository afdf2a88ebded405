/*
 * Shows one task as a row in a FlexibleAdapter list and binds the task's fields into the row
 * layout. The adapter takes the layout from getLayoutRes, builds an AssociateDropViewHolder for
 * the inflated view, then calls bindViewHolder. Binding fills in the customer name and address, a
 * pluralized item count, the status view, the order id and an optional package identifier line.
 * The holder finds each child view by id only once and keeps it in a map, so when a recycled row
 * is bound again it does not search the layout a second time.
 */
package app.returnitems.presenter.rows;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.ui.TripStatusView;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import app.ui.helpers.Helpers;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AssociateDropItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    /**
     * Items are equal and hash alike exactly when their tasks are equal, so this task is the row's
     * identity.
     */
    public final Task task;

    /**
     * Inner holder class, so each holder also keeps a reference to the item that created it.
     */
    public final class AssociateDropViewHolder extends FlexibleViewHolder {

        /**
         * Created on the first lookup; it maps a view id to the view found for it, and that view
         * may be null.
         */
        public HashMap viewCache;
        public final View containerView;

        public AssociateDropViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        // Looks up a child view once and caches it by id.
        public View findCachedView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            // A cached null counts as a miss, so an id that is not in the layout is searched for
            // again on every call.
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                // Stores the lookup result even when it is null, so that id keeps missing the
                // cache.
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    public AssociateDropItem(Task task) {
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractFlexibleItem
    public int getLayoutRes() {
        return R.layout.item_associate_drop;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Equality follows the task, in line with hashCode, and an object of any other type is
        // never equal.
        return (obj instanceof AssociateDropItem) ? Intrinsics.areEqual(this.task, ((AssociateDropItem) obj).task) : false;
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractFlexibleItem
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new AssociateDropViewHolder(view, flexibleAdapter);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractFlexibleItem
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        // The cast expects the holder made by createViewHolder; any other holder type throws
        // ClassCastException.
        AssociateDropViewHolder associateDropViewHolder = (AssociateDropViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(associateDropViewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        Task task = this.task;
        Intrinsics.checkNotNullParameter(task, "task");
        // Each view is fetched through the holder cache, and the casts here assume that the view
        // with each id in the layout has the named type.
        Helpers.setCustomerName(task, "task.customerInfo", (TextView) associateDropViewHolder.findCachedView(R.id.customerNameText));
        Helpers.setCustomerAddress(task, "task.customerInfo", (TextView) associateDropViewHolder.findCachedView(R.id.customerAddressText));
        AmountOrderItemView amountOrderItemView = (AmountOrderItemView) associateDropViewHolder.findCachedView(R.id.orderAmount);
        // For a quantity of 3, the plural resource is picked by the count 3, and 3 is also passed
        // as its format argument.
        int totalOrderQty = task.getTotalOrderQty();
        amountOrderItemView.setValue(AppUtilsKt.getPluralStringFromView(amountOrderItemView, R.plurals.trip_item_plural, totalOrderQty, Integer.valueOf(totalOrderQty)));
        ((TripStatusView) associateDropViewHolder.findCachedView(R.id.statusView)).updateStatus(task);
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) associateDropViewHolder.findCachedView(R.id.orderInfo);
        String orderId = task.getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        // The order id is inserted through the trip_id_format string, using the holder's context.
        tripDetailsBaseItemView.setValueText(AppUtilsKt.getStringFromContentArgs(associateDropViewHolder, R.string.trip_id_format, orderId));
        TripDetailsBaseItemView tripDetailsBaseItemView2 = (TripDetailsBaseItemView) associateDropViewHolder.findCachedView(R.id.osnInfo);
        String packageIdentifier = task.getPackageIdentifier();
        // Both branches set visibility: a present identifier makes the row visible and fills it,
        // and the early return skips the hide. A recycled row therefore never keeps the previous
        // task's visibility.
        if (packageIdentifier != null) {
            AppUtilsKt.setVisible(tripDetailsBaseItemView2);
            Intrinsics.checkNotNullExpressionValue(packageIdentifier, "it");
            tripDetailsBaseItemView2.setValueText(AppUtilsKt.getStringFromViewArgs(tripDetailsBaseItemView2, R.string.osn_format, packageIdentifier));
            return;
        }
        // A null package identifier hides the row, and its old text is left as it was.
        AppUtilsKt.setGone(tripDetailsBaseItemView2);
    }
}
