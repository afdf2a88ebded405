/*
 * Builds one sectioned FlexibleAdapter row that summarises a task under a TaskHeaderItem header.
 * createViewHolder wraps the inflated item_order layout in a holder with a lazy view-lookup cache,
 * and bindViewHolder fills in the customer name and address, item count, OSN, order id and status
 * from the task. The item-count view reports clicks to the PublishSubject only when the flag and
 * the task's order-line setting allow it, and the loaded-location image appears only for statuses
 * outside a fixed list. Equality and hash code depend on the task alone.
 */
package app.trips.deliveryprogress.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.helpers.Helpers;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.features.trips.ui.TripStatusView;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.LoadedLocationImageView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItem2 extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    public final io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver;
    public final boolean showItemsLabelClick;
    public final Task task;

    /**
     * Holds the row's views; findCachedView fills its map on the first lookup of each id and
     * returns the stored view afterwards.
     */
    public final class OrderViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public OrderViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * An id whose lookup returned null is stored as null and searched again next time, since a
         * null from get is treated as a miss.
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

    /**
     * The header is handed to the sectionable base class; the task, subject and flag stay fixed
     * for the item's life.
     */
    public OrderItem2(Task task, TaskHeaderItem header, io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver, boolean showItemsLabelClick) {
        super(header);
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(header, "header");
        Intrinsics.checkNotNullParameter(itemsLabelClickObserver, "itemsLabelClickObserver");
        this.task = task;
        this.itemsLabelClickObserver = itemsLabelClickObserver;
        this.showItemsLabelClick = showItemsLabelClick;
    }

    @Override
    public boolean equals(Object obj) {
        // Two items with equal tasks are equal even under different headers or flags; hashCode
        // uses the same task, so equal items hash alike.
        if (obj instanceof OrderItem2) {
            return Intrinsics.areEqual(this.task, ((OrderItem2) obj).task);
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
        return new OrderViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order;
    }

    /**
     * Every value is re-read from this item's task because a holder may be rebound to a different
     * item.
     */
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Task task = this.task;
        Helpers.setCustomerName(task, "task.customerInfo", (TextView) holder.findCachedView(R.id.customerNameText));
        Helpers.setCustomerAddress(task, "task.customerInfo", (TextView) holder.findCachedView(R.id.customerAddressText));
        AmountOrderItemView orderAmountView = (AmountOrderItemView) holder.findCachedView(R.id.orderAmountView);
        int itemCount = task.getTotalOrderQty();
        // itemCount serves both to pick the plural form and as its format argument, so 2 yields
        // the plural form showing 2.
        orderAmountView.setValue(AppUtilsKt.getPluralStringFromView(orderAmountView, R.plurals.trip_item_plural, itemCount, itemCount));
        // The count is clickable only when the flag is set and the task has an item list.
        // Otherwise any listener left from an earlier binding is removed.
        if (this.showItemsLabelClick && task.isOrderlineDisplayed()) {
            orderAmountView.applySelectedStyle();
            Intrinsics.checkNotNullExpressionValue(orderAmountView, "this");
            AppUtilsKt.setClickListenerWithDebounce(orderAmountView, new TripItemsClickAction(task, this.showItemsLabelClick, this.itemsLabelClickObserver));
        } else {
            orderAmountView.setOnClickListener(null);
            // setOnClickListener marks a view clickable even when it is given null, so clickable
            // is reset afterwards to stop the view taking taps.
            orderAmountView.setClickable(false);
            orderAmountView.applyDefaultStyle();
        }
        TripDetailsBaseItemView osnInfo = (TripDetailsBaseItemView) holder.findCachedView(R.id.osnInfo);
        String osn = task.getPackageIdentifier();
        if (osn != null) {
            Object[] osnArgs = new Object[1];
            Intrinsics.checkNotNullExpressionValue(osn, "it");
            osnArgs[0] = osn;
            // Visibility is restored before the text is set, since a reused holder may have gone
            // through the else branch and hidden the row.
            osnInfo.setVisibility(View.VISIBLE);
            osnInfo.setValueText(AppUtilsKt.getStringFromViewArgs(osnInfo, R.string.osn_format, osnArgs));
        } else {
            AppUtilsKt.setGone(osnInfo);
        }
        TripDetailsBaseItemView orderInfo = (TripDetailsBaseItemView) holder.findCachedView(R.id.orderInfo);
        Object[] orderArgs = new Object[1];
        String orderId = task.getOrderId();
        // Unlike the OSN, the order id is required; a null id fails this check and aborts the
        // bind.
        Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        orderArgs[0] = orderId;
        orderInfo.setValueText(AppUtilsKt.getStringFromViewArgs(orderInfo, R.string.trip_id_format, orderArgs));
        ((TripStatusView) holder.findCachedView(R.id.statusView)).updateStatus(task);
        // The loaded location is only shown while the task is still upcoming
        LoadedLocationImageView loadedLocationView = (LoadedLocationImageView) holder.findCachedView(R.id.loadedLocationImageView);
        // The status string is matched against enum names, so it must equal a name exactly;
        // 'DELIVERED' hides the image, while any other value, including null since the array holds
        // no nulls, shows it.
        if (!kotlin.collections.ArraysKt.contains(new String[]{TaskStatusType.ENROUTE_TO_DROPOFF.name(), TaskStatusType.DELIVERED.name(),
                TaskStatusType.PARTIAL_DELIVERY.name(), TaskStatusType.REASSIGNED.name(),
                TaskStatusType.REJECTED.name(), TaskStatusType.ENROUTE_TO_RETURN.name()}, task.getStatus())) {
            loadedLocationView.setVisibility(View.VISIBLE);
            loadedLocationView.setupView(task.getLoadedLocation());
        } else {
            AppUtilsKt.setGone(loadedLocationView);
        }
    }
}
