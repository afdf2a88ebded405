/*
 * Flexible adapter row for one order task in the Orders to Pickup list. It holds the task, a
 * subject for taps on the item count and a flag that allows those taps. bindViewHolder fills
 * drop-off time, customer, address, item count, order ID, OSN and loaded location from the task.
 * Taps reach subscribers through ItemsLabelClickAction, which pushes the task on the subject.
 */
package app.trip.pickupready;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.LoadedLocationImageView;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class LoadOrderItem extends AbstractFlexibleItem {
    public final boolean clickable;
    public final io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver;
    public final Task task;

    public final class LoadOrderViewHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public LoadOrderViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Same lazy id-to-view cache as the header row: a null lookup is stored but read back as a
         * miss, so it is retried on the next call.
         */
        public View _$_findCachedViewById(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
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

    public LoadOrderItem(Task task, io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver, boolean clickable) {
        this.task = task;
        this.itemsLabelClickObserver = itemsLabelClickObserver;
        this.clickable = clickable;
    }

    @Override
    public boolean equals(Object obj) {
        // Rows are equal when their tasks are equal, compared null-safely; the subject and
        // clickable flag are ignored, matching hashCode, which also uses only the task.
        if (obj instanceof LoadOrderItem) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.task, ((LoadOrderItem) obj).task);
        }
        return false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new LoadOrderViewHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_load_order;
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        LoadOrderViewHolder loadOrderViewHolder = (LoadOrderViewHolder) viewHolder;
        Task task = this.task;
        io.reactivex.subjects.PublishSubject<Task> observer = this.itemsLabelClickObserver;
        boolean clickable = this.clickable;
        TextView textView = (TextView) loadOrderViewHolder._$_findCachedViewById(R.id.dropOffTime);
        Context context = loadOrderViewHolder.containerView.getContext();
        // The drop-off ETA text is formatted with the Context of the row's container view.
        textView.setText(DeliveryExtensionsKt.dropOffEtaFormatted(task, context));
        TextView textView2 = (TextView) loadOrderViewHolder._$_findCachedViewById(R.id.customerName);
        Customer customerInfo = task.getCustomerInfo();
        textView2.setText(customerInfo.getNormalizedFullName());
        TextView textView3 = (TextView) loadOrderViewHolder._$_findCachedViewById(R.id.customerAddress);
        textView3.setText(DeliveryExtensionsKt.displayAddress(task.getCustomerInfo()));
        int orderAmount = R.id.orderAmount;
        ((AmountOrderItemView) loadOrderViewHolder._$_findCachedViewById(orderAmount)).setValue(AppUtilsKt.getPluralStringFromContent(loadOrderViewHolder, R.plurals.trip_item_plural, task.getTotalOrderQty(), task.getTotalOrderQty()));
        // The count becomes tappable only when the flag passed in is on and the task shows order
        // lines.
        if (clickable && task.isOrderlineDisplayed()) {
            ((AmountOrderItemView) loadOrderViewHolder._$_findCachedViewById(orderAmount)).applySelectedStyle();
            AmountOrderItemView amountOrderItemView = (AmountOrderItemView) loadOrderViewHolder._$_findCachedViewById(orderAmount);
            // A new ItemsLabelClickAction is attached on every bind, tied to this row's task and
            // subject.
            AppUtilsKt.setClickListenerWithDebounce(amountOrderItemView, new ItemsLabelClickAction(loadOrderViewHolder, clickable, task, observer));
        } else {
            ((AmountOrderItemView) loadOrderViewHolder._$_findCachedViewById(orderAmount)).setOnClickListener(null);
            ((AmountOrderItemView) loadOrderViewHolder._$_findCachedViewById(orderAmount)).applyDefaultStyle();
        }
        TripDetailsBaseItemView orderView = (TripDetailsBaseItemView) loadOrderViewHolder._$_findCachedViewById(R.id.tripDetailOrder);
        Object[] orderArgs = new Object[1];
        String orderId = task.getOrderId();
        orderArgs[0] = orderId;
        // The order ID is the single argument of trip_id_format.
        orderView.setValueText(AppUtilsKt.getStringFromContentArgs(loadOrderViewHolder, R.string.trip_id_format, orderArgs));
        // In the picker flow the OSN row is always hidden; otherwise it shows only when the task
        // has a package identifier, formatted with osn_format.
        if (DeliveryExtensionsKt.isPickerFlow(task)) {
            TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) loadOrderViewHolder._$_findCachedViewById(R.id.tripDetailOsn);
            AppUtilsKt.setGone(tripDetailsBaseItemView);
        } else {
            TripDetailsBaseItemView tripDetailsBaseItemView2 = (TripDetailsBaseItemView) loadOrderViewHolder._$_findCachedViewById(R.id.tripDetailOsn);
            String packageIdentifier = task.getPackageIdentifier();
            if (packageIdentifier != null) {
                AppUtilsKt.setVisible(tripDetailsBaseItemView2);
                Object[] osnArgs = new Object[1];
                osnArgs[0] = packageIdentifier;
                tripDetailsBaseItemView2.setValueText(AppUtilsKt.getStringFromViewArgs(tripDetailsBaseItemView2, R.string.osn_format, osnArgs));
            } else {
                AppUtilsKt.setGone(tripDetailsBaseItemView2);
            }
        }
        ((LoadedLocationImageView) loadOrderViewHolder._$_findCachedViewById(R.id.loadedLocationImageView)).setupView(task.getLoadedLocation());
    }
}
