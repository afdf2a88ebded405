/*
 * Builds one FlexibleAdapter row for a task that is being delivered. The item holds the Task, five
 * subjects and two flags; createViewHolder wraps the inflated item_order_in_progress layout in a
 * holder that caches view lookups, and bindViewHolder fills that holder from the task and wires
 * each button to a click action that pushes the same task into the matching subject. Whoever
 * subscribes to those subjects decides what a click does, so the item holds no click logic of its
 * own. Equality and hash code depend on the task alone.
 */
package app.trips.deliveryprogress.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.ui.helpers.Helpers;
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

import kotlin.jvm.internal.Intrinsics;

public final class OrderInProgressItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Receives the task when the at-delivery-location swipe button is clicked; the other subjects
     * below follow the same pattern for their own buttons.
     */
    public final io.reactivex.subjects.Subject<Task> atDeliveryLocationObserver;
    public final io.reactivex.subjects.Subject<Task> contactCustomerObserver;
    public final io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver;
    public final io.reactivex.subjects.Subject<Task> openNavigationObserver;
    public final io.reactivex.subjects.Subject<Task> rescheduleObserver;
    /**
     * When true, and the task displays order lines, the item-count view becomes clickable and
     * reports to itemsLabelClickObserver.
     */
    public final boolean showItemsLabelClick;
    /**
     * When true, the reschedule button is shown and wired during binding; when false, binding
     * leaves it untouched.
     */
    public final boolean showReschedule;
    public final Task task;

    /**
     * An inner holder, so getItem can return the enclosing item that created it.
     */
    public final class OrderInProgressViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public OrderInProgressViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public OrderInProgressItem getItem() {
            return OrderInProgressItem.this;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Looks a view up by id once and then serves it from a map created on first use; for
         * example, the first call with R.id.dropOffLabel runs findViewById and stores the result,
         * and later calls for that id skip the search. A lookup that found nothing is stored as
         * null, which get cannot tell apart from a missing key, so that id is searched again on
         * each call.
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
     * The task and all five subjects are checked non-null at construction; the two flags stay
     * fixed for the item's life.
     */
    public OrderInProgressItem(Task task, io.reactivex.subjects.Subject<Task> atDeliveryLocationButtonObserver, io.reactivex.subjects.Subject<Task> contactCustomerObserver, io.reactivex.subjects.Subject<Task> openNavigationObserver, io.reactivex.subjects.Subject<Task> rescheduleObserver, io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver, boolean showReschedule, boolean showItemsLabelClick) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(atDeliveryLocationButtonObserver, "atDeliveryLocationButtonObserver");
        Intrinsics.checkNotNullParameter(contactCustomerObserver, "contactCustomerObserver");
        Intrinsics.checkNotNullParameter(openNavigationObserver, "openNavigationObserver");
        Intrinsics.checkNotNullParameter(rescheduleObserver, "rescheduleObserver");
        Intrinsics.checkNotNullParameter(itemsLabelClickObserver, "itemsLabelClickObserver");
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
        // Only the tasks are compared, so two items for equal tasks are equal even if their
        // subjects or flags differ; hashCode below uses the task for the same reason.
        if (obj instanceof OrderInProgressItem) {
            return Intrinsics.areEqual(this.task, ((OrderInProgressItem) obj).task);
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
        return new OrderInProgressViewHolder(view, adapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_in_progress;
    }

    /**
     * Called for each binding of a possibly reused holder; it reads every value from this item's
     * task and captures that task in new click actions, so a click reports the task bound last.
     */
    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        OrderInProgressViewHolder holder = (OrderInProgressViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Task task = this.task;
        TextView dropOffLabel = (TextView) holder.findCachedView(R.id.dropOffLabel);
        Intrinsics.checkNotNullExpressionValue(dropOffLabel, "dropOffLabel");
        AppUtilsKt.styleLabel(dropOffLabel);
        TextView dropOffTime = (TextView) holder.findCachedView(R.id.dropOffTime);
        Intrinsics.checkNotNullExpressionValue(dropOffTime, "dropOffTime");
        Context context = holder.containerView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
        dropOffTime.setText(DeliveryExtensionsKt.dropOffEtaFormatted(task, context));
        TripDetailsBaseItemView osnInfo = (TripDetailsBaseItemView) holder.findCachedView(R.id.osnInfo);
        String osn = task.getPackageIdentifier();
        // A null package identifier hides the OSN row; otherwise it is formatted into osn_format
        // and the row is made visible again, which matters when a reused holder had hidden it.
        if (osn != null) {
            Object[] osnArgs = new Object[1];
            Intrinsics.checkNotNullExpressionValue(osn, "it");
            osnArgs[0] = osn;
            osnInfo.setValueText(AppUtilsKt.getStringFromViewArgs(osnInfo, R.string.osn_format, osnArgs));
            AppUtilsKt.changeVisibility(osnInfo, true);
        } else {
            AppUtilsKt.setGone(osnInfo);
        }
        TripDetailsBaseItemView orderInfo = (TripDetailsBaseItemView) holder.findCachedView(R.id.orderInfo);
        Object[] orderArgs = new Object[1];
        String orderId = task.getOrderId();
        // A null order id fails this check and aborts binding, whereas the OSN is optional.
        Intrinsics.checkNotNullExpressionValue(orderId, "task.orderId");
        orderArgs[0] = orderId;
        orderInfo.setValueText(AppUtilsKt.getStringFromViewArgs(orderInfo, R.string.trip_id_format, orderArgs));
        AmountOrderItemView orderAmountView = (AmountOrderItemView) holder.findCachedView(R.id.orderAmountView);
        // The count is passed twice, once to choose the plural form and once as the format
        // argument, so 1 and 3 pick different forms, each showing its own number.
        int itemCount = task.getTotalOrderQty();
        orderAmountView.setValue(AppUtilsKt.getPluralStringFromView(orderAmountView, R.plurals.trip_item_plural, itemCount, itemCount));
        // Both the flag and the task's order-line setting must hold; with the flag on but no order
        // lines displayed, the view gets the default style and no listener.
        if (this.showItemsLabelClick && task.isOrderlineDisplayed()) {
            orderAmountView.applySelectedStyle();
            Intrinsics.checkNotNullExpressionValue(orderAmountView, "this");
            AppUtilsKt.setClickListenerWithDebounce(orderAmountView, new ItemsLabelClickAction(task, this.showItemsLabelClick, this.itemsLabelClickObserver));
        } else {
            // Clearing the listener removes one left by an earlier binding of this holder.
            orderAmountView.setOnClickListener(null);
            orderAmountView.applyDefaultStyle();
        }
        Helpers.setCustomerName(task, "task.customerInfo", (TextView) holder.findCachedView(R.id.customerNameText));
        Helpers.setCustomerAddress(task, "task.customerInfo", (TextView) holder.findCachedView(R.id.customerAddressText));
        WarningView instructionsView = (WarningView) holder.findCachedView(R.id.instructionsView);
        String instructions = task.getDeliveryInstructions();
        String trimmedInstructions;
        // The instructions are trimmed before the emptiness test, so null, empty and
        // whitespace-only text all hide the view, while '  Ring bell ' is shown as 'Ring bell'.
        if (instructions != null) {
            trimmedInstructions = kotlin.text.StringsKt.trim(instructions).toString();
        } else {
            trimmedInstructions = null;
        }
        if (!(trimmedInstructions == null || trimmedInstructions.length() == 0)) {
            instructionsView.setupView(trimmedInstructions);
        } else {
            AppUtilsKt.setGone(instructionsView);
        }
        // The alcohol notice is shown or hidden on every bind, according to
        // DeliveryExtensionsKt.containsAlcohol.
        AppUtilsKt.changeVisibility(holder.findCachedView(R.id.instructionsViewAlcohol), DeliveryExtensionsKt.containsAlcohol(task));
        ((LoadedLocationImageView) holder.findCachedView(R.id.loadedLocationImageView)).setupView(task.getLoadedLocation());
        WarningView contactLessView = (WarningView) holder.findCachedView(R.id.contactLessView);
        Intrinsics.checkNotNullExpressionValue(contactLessView, "contactLessView");
        AppUtilsKt.changeVisibility(contactLessView, task.isContactlessDelivery());
        AppUtilsKt.setClickListenerWithDebounce((SwipeButton) holder.findCachedView(R.id.atDeliveryLocationButton), new AtDeliveryLocationClickAction(this.atDeliveryLocationObserver, task));
        ImageView navigateButton = (ImageView) holder.findCachedView(R.id.navigateButton);
        Intrinsics.checkNotNullExpressionValue(navigateButton, "navigateButton");
        AppUtilsKt.setClickListenerWithDebounce(navigateButton, new NavigateClickAction(this.openNavigationObserver, task));
        // The same view is fetched twice from the cache; when showReschedule is false, this block
        // makes no change to the button.
        if (this.showReschedule) {
            int rescheduleButton = R.id.rescheduleButton;
            ImageView rescheduleView = (ImageView) holder.findCachedView(rescheduleButton);
            Intrinsics.checkNotNullExpressionValue(rescheduleView, "rescheduleButton");
            AppUtilsKt.changeVisibility(rescheduleView, true);
            ImageView rescheduleClickView = (ImageView) holder.findCachedView(rescheduleButton);
            Intrinsics.checkNotNullExpressionValue(rescheduleClickView, "rescheduleButton");
            AppUtilsKt.setClickListenerWithDebounce(rescheduleClickView, new RescheduleClickAction(this.rescheduleObserver, task));
        }
        // The contact button reports to contactCustomerObserver; ContactCustomerClickAction takes
        // its arguments in task-then-subject order, unlike the navigate and reschedule actions.
        ImageView contactCustomerButton = (ImageView) holder.findCachedView(R.id.contactCustomerButton);
        Intrinsics.checkNotNullExpressionValue(contactCustomerButton, "contactCustomerButton");
        AppUtilsKt.setClickListenerWithDebounce(contactCustomerButton, new ContactCustomerClickAction(task, this.contactCustomerObserver));
    }
}
