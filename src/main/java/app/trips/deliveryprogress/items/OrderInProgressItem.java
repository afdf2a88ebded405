package app.trips.deliveryprogress.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.shared.outline.support.OutlineHelpers;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.AmountOrderItemView;
import com.miroro.sparkdriver.ui.view.LoadedLocationImageView;
import com.miroro.sparkdriver.ui.view.SwipeButton;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import com.miroro.sparkdriver.ui.view.WarningView;

import app.util.AppUtilsKt;

import java.util.HashMap;
import java.util.List;

import t1.m.c.k;

/**
 * Row for a task in progress, wiring five observers to its buttons. Equality and hash use only the
 * task, so two items with the same Task compare equal whatever their observers or flags.
 */
public final class OrderInProgressItem extends q1.a.b.k.a {
    public final r1.b.i0.c<Task> atDeliveryLocationObserver;
    public final r1.b.i0.c<Task> contactCustomerObserver;
    public final r1.b.i0.b<Task> itemsLabelClickObserver;
    public final r1.b.i0.c<Task> openNavigationObserver;
    public final r1.b.i0.c<Task> rescheduleObserver;
    public final boolean showItemsLabelClick;
    public final boolean showReschedule;
    public final Task task;

    public final class OrderInProgressViewHolder extends q1.a.c.c {
        public HashMap _$_findViewCache;
        public final View containerView;

        public OrderInProgressViewHolder(View containerView, q1.a.b.f<?> adapter) {
            super(containerView, adapter, false);
            k.e(containerView, "containerView");
            k.e(adapter, "adapter");
            this.containerView = containerView;
        }

        public OrderInProgressItem getItem() {
            return OrderInProgressItem.this;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Lookups are cached per view id. A null result is stored but reads back as a miss, so an
         * id absent from the layout is searched again on every call.
         */
        public View findCachedView(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap<>();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                View view2 = getContainerView();
                // A null container makes every lookup return null and leaves the cache unchanged.
                if (view2 == null) {
                    return null;
                }
                view = view2.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    public OrderInProgressItem(Task task, r1.b.i0.c<Task> atDeliveryLocationButtonObserver, r1.b.i0.c<Task> contactCustomerObserver, r1.b.i0.c<Task> openNavigationObserver, r1.b.i0.c<Task> rescheduleObserver, r1.b.i0.b<Task> itemsLabelClickObserver, boolean showReschedule, boolean showItemsLabelClick) {
        k.e(task, "task");
        k.e(atDeliveryLocationButtonObserver, "atDeliveryLocationButtonObserver");
        k.e(contactCustomerObserver, "contactCustomerObserver");
        k.e(openNavigationObserver, "openNavigationObserver");
        k.e(rescheduleObserver, "rescheduleObserver");
        k.e(itemsLabelClickObserver, "itemsLabelClickObserver");
        this.task = task;
        this.atDeliveryLocationObserver = atDeliveryLocationButtonObserver;
        this.contactCustomerObserver = contactCustomerObserver;
        this.openNavigationObserver = openNavigationObserver;
        this.rescheduleObserver = rescheduleObserver;
        this.itemsLabelClickObserver = itemsLabelClickObserver;
        this.showReschedule = showReschedule;
        this.showItemsLabelClick = showItemsLabelClick;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OrderInProgressItem) {
            return k.a(this.task, ((OrderInProgressItem) obj).task);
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
        return new OrderInProgressViewHolder(view, adapter);
    }

    @Override
    public int a() {
        return R.layout.item_order_in_progress;
    }

    @Override
    public void i(q1.a.b.f adapter, RecyclerView.d0 viewHolder, int position, List payloads) {
        OrderInProgressViewHolder holder = (OrderInProgressViewHolder) viewHolder;
        k.e(adapter, "adapter");
        k.e(holder, "holder");
        k.e(payloads, "payloads");
        Task task = this.task;
        TextView dropOffLabel = (TextView) holder.findCachedView(R.id.dropOffLabel);
        k.d(dropOffLabel, "dropOffLabel");
        AppUtilsKt.styleLabel(dropOffLabel);
        TextView dropOffTime = (TextView) holder.findCachedView(R.id.dropOffTime);
        k.d(dropOffTime, "dropOffTime");
        // The drop-off time text needs a Context, taken from the holder's container view.
        Context context = holder.containerView.getContext();
        k.d(context, "containerView.context");
        dropOffTime.setText(DeliveryExtensionsKt.getDropOffTimeText(task, context));
        TripDetailsBaseItemView osnInfo = (TripDetailsBaseItemView) holder.findCachedView(R.id.osnInfo);
        String osn = task.getOsn();
        // Without an OSN the whole OSN row is hidden rather than shown empty.
        if (osn != null) {
            Object[] osnArgs = new Object[1];
            k.d(osn, "it");
            osnArgs[0] = osn;
            osnInfo.setValueText(AppUtilsKt.getViewString(osnInfo, R.string.osn_format, osnArgs));
        } else {
            AppUtilsKt.setGone(osnInfo);
        }
        TripDetailsBaseItemView orderInfo = (TripDetailsBaseItemView) holder.findCachedView(R.id.orderInfo);
        Object[] orderArgs = new Object[1];
        String orderId = task.getOrderId();
        k.d(orderId, "task.orderId");
        orderArgs[0] = orderId;
        orderInfo.setValueText(AppUtilsKt.getViewString(orderInfo, R.string.trip_id_format, orderArgs));
        AmountOrderItemView orderAmountView = (AmountOrderItemView) holder.findCachedView(R.id.orderAmountView);
        int itemCount = task.getItemCount();
        // itemCount goes in twice: once as the quantity and once as the format argument. For
        // example, 3 items gives 3 for both.
        orderAmountView.setValue(AppUtilsKt.getViewQuantityString(orderAmountView, R.plurals.trip_item_plural, itemCount, itemCount));
        // The item count becomes clickable only when the flag is set and the task actually has an
        // item list. Otherwise it stays plain text with no listener.
        if (this.showItemsLabelClick && task.hasItemList()) {
            orderAmountView.applyClickableStyle();
            k.d(orderAmountView, "this");
            AppUtilsKt.setDebouncedClickListener$default(orderAmountView, 0L, new ItemsLabelClickAction(task, this.showItemsLabelClick, this.itemsLabelClickObserver), 1);
        }
        OutlineHelpers.bindCustomerName(task, "task.customerInfo", (TextView) holder.findCachedView(R.id.customerNameText));
        OutlineHelpers.bindCustomerAddress(task, "task.customerInfo", (TextView) holder.findCachedView(R.id.customerAddressText));
        WarningView instructionsView = (WarningView) holder.findCachedView(R.id.instructionsView);
        String instructions = task.getDeliveryInstructions();
        String trimmedInstructions;
        if (instructions != null) {
            trimmedInstructions = t1.r.j.L(instructions).toString();
        } else {
            trimmedInstructions = null;
        }
        // Instructions are shown only when the converted text is non-null and non-empty. Null, and
        // anything the conversion turns into empty text, hides the warning view.
        if (!(trimmedInstructions == null || trimmedInstructions.length() == 0)) {
            instructionsView.setupView(trimmedInstructions);
        } else {
            AppUtilsKt.setGone(instructionsView);
        }
        AppUtilsKt.setVisible(holder.findCachedView(R.id.instructionsViewAlcohol), DeliveryExtensionsKt.hasAlcohol(task));
        ((LoadedLocationImageView) holder.findCachedView(R.id.loadedLocationImageView)).setupView(task.getLoadedLocation());
        WarningView contactLessView = (WarningView) holder.findCachedView(R.id.contactLessView);
        k.d(contactLessView, "contactLessView");
        AppUtilsKt.setVisible(contactLessView, task.isContactless());
        AppUtilsKt.setDebouncedClickListener$default((SwipeButton) holder.findCachedView(R.id.atDeliveryLocationButton), 0L, new AtDeliveryLocationClickAction(this.atDeliveryLocationObserver, task), 1);
        ImageView navigateButton = (ImageView) holder.findCachedView(R.id.navigateButton);
        k.d(navigateButton, "navigateButton");
        AppUtilsKt.setDebouncedClickListener$default(navigateButton, 0L, new NavigateClickAction(this.openNavigationObserver, task), 1);
        // The reschedule button is shown and wired only when showReschedule is set. Otherwise this
        // method leaves it untouched.
        if (this.showReschedule) {
            int rescheduleButton = R.id.rescheduleButton;
            ImageView rescheduleView = (ImageView) holder.findCachedView(rescheduleButton);
            k.d(rescheduleView, "rescheduleButton");
            AppUtilsKt.setVisible(rescheduleView, true);
            ImageView rescheduleClickView = (ImageView) holder.findCachedView(rescheduleButton);
            k.d(rescheduleClickView, "rescheduleButton");
            AppUtilsKt.setDebouncedClickListener$default(rescheduleClickView, 0L, new RescheduleClickAction(this.rescheduleObserver, task), 1);
        }
        ImageView contactCustomerButton = (ImageView) holder.findCachedView(R.id.contactCustomerButton);
        k.d(contactCustomerButton, "contactCustomerButton");
        // Unlike the other buttons, this action gets the holder, not the task, and reads the task
        // when clicked.
        AppUtilsKt.setDebouncedClickListener$default(contactCustomerButton, 0L, new ContactCustomerClickAction(holder, this.contactCustomerObserver), 1);
    }
}
