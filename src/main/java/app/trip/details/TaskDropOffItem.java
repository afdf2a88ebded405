/*
 * Renders one delivery drop-off row of the trip details list from a Task. The item holds the task
 * and display options, and bindViewHolder passes them to ViewHolder.bindTo. That method fills the
 * ETA, the customer name and address, the item count, the restricted, pharmacy and payment flags,
 * the order size and an optional order id. Picker-flow tasks hide the count and the size, and a
 * highlighted count becomes a button that publishes the task to itemsLabelClickObserver. The
 * holder caches child views by id and keeps the count label's original colours so a later bind can
 * restore them.
 */
package app.trip.details;

import static app.delivery.util.DeliveryExtensionsKt.isPickerFlow;
import static app.util.AppUtilsKt.changeVisibility;
import static app.util.AppUtilsKt.getColorFromContent;
import static app.util.AppUtilsKt.getDrawableFromContent;
import static app.util.AppUtilsKt.getPluralStringFromView;
import static app.util.AppUtilsKt.getStringResId;
import static app.util.AppUtilsKt.getStringFromContent;
import static app.util.AppUtilsKt.getStringFromContentArgs;
import static app.util.AppUtilsKt.isGreaterThanZero;
import static app.util.AppUtilsKt.setClickListenerWithDebounce;
import static app.util.AppUtilsKt.setGone;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.OrderSize;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import app.delivery.util.DeliveryExtensionsKt;

public final class TaskDropOffItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {

    public final Task task;
    public final LineType lineType;
    public final boolean showOrderId;
    /**
     * Receives the task each time the highlighted item count is tapped.
     */
    public final io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver;
    /**
     * When true, and the task displays order lines, the item count is styled as a tappable button.
     */
    public final boolean highlightAmount;
    
    public TaskDropOffItem(
        Task task,
        LineType lineType,
        boolean showOrderId,
        io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver,
        boolean highlightAmount) {
        this.task = task;
        this.lineType = lineType;
        this.showOrderId = showOrderId;
        this.itemsLabelClickObserver = itemsLabelClickObserver;
        this.highlightAmount = highlightAmount;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_details_drop_off_item_view;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        ((ViewHolder) holder).bindTo(task, lineType, showOrderId, itemsLabelClickObserver, highlightAmount);
    }
    
    @Override
    public int hashCode() {
        return task.hashCode();
    }
    
    /**
     * Two items are equal when both are TaskDropOffItem and their tasks' hash codes match,
     * consistent with hashCode above.
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof  TaskDropOffItem) && this.hashCode() == o.hashCode();
    }
    
    public static final class ViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        
        /**
         * Raw map from boxed view id to the found View, created on first lookup.
         */
        public HashMap viewCache;
        /**
         * Captured at construction so the non-highlighted branch of bindTo can undo highlighting
         * on a recycled holder.
         */
        private final ColorStateList defaultAmountTextColors;
        private final Drawable defaultAmountBackground;
        public ViewHolder(View containerView, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            // rootView must be set before findChildView runs below, since lookups start from
            // getRootView.
            rootView = containerView;
            TextView amountItems = (TextView) findChildView(R.id.amountItems);
            defaultAmountTextColors = amountItems.getTextColors();
            defaultAmountBackground = amountItems.getBackground();
        }
        
        private void bindTo(Task task, LineType lineType, boolean showOrderId, io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver,
            boolean highlightAmount) {
            ((ImageView) findChildView(R.id.iconView)).setImageResource(R.drawable.drop_pin_dark_blue);
            findChildView(R.id.verticalLineView).setBackgroundResource(lineType.getLineResId());
            String dropOffText = DeliveryExtensionsKt.dropOffEtaFormatted(
                task, rootView.getContext());
            ((TripDetailsBaseItemView) findChildView(R.id.tripTimeInfo)).setValueText(dropOffText);
            
            // The customer row shows the normalized full name as label and the formatted address
            // as value.
            TripDetailsBaseItemView userInfoView = (TripDetailsBaseItemView) findChildView(R.id.userInfo);
            userInfoView.setLabelText(task.getCustomerInfo().getNormalizedFullName());
            userInfoView.setValueText(DeliveryExtensionsKt.displayAddress(task.getCustomerInfo()));
            
            // Picker-flow tasks relabel the time row and hide both order size and item count;
            // other tasks show the count only when isGreaterThanZero accepts it.
            if (isPickerFlow(task)) {
                TripDetailsBaseItemView timeInfoView = (TripDetailsBaseItemView) findChildView(R.id.tripTimeInfo);
                timeInfoView.setLabelText(getStringFromContent(this, R.string.picker_trip_drop_off));
                TextView orderSize = (TextView) rootView.findViewById(R.id.orderSize);
                setGone(orderSize);
                TextView amountItems = (TextView) findChildView(R.id.amountItems);
                setGone(amountItems);
            } else {
                TextView amountItems = (TextView) findChildView(R.id.amountItems);
                int quantity = task.getTotalOrderQty();
                if (isGreaterThanZero(quantity)) {
                    // The quantity goes in twice, once to select the plural form and once as the
                    // format argument; for 3 it picks the form for 3 and prints 3.
                    amountItems.setText(getPluralStringFromView(amountItems, R.plurals.trip_item_amount_plural, quantity, quantity));
                    amountItems.setVisibility(View.VISIBLE);
                } else {
                    setGone(amountItems);
                }
            }

            // This runs after the visibility choice above, so it only restyles the label; a hidden
            // label stays hidden even when highlighted.
            if (highlightAmount && task.isOrderlineDisplayed()) {
                TextView amountItems = (TextView) findChildView(R.id.amountItems);
                amountItems.setTextColor(getColorFromContent(this, R.color.white));
                amountItems.setBackground(getDrawableFromContent(this, R.drawable.btn_background_blue));
                // The debounced listener returns Unit because the helper takes a Kotlin function.
                setClickListenerWithDebounce(amountItems, () -> {
                    itemsLabelClickObserver.onNext(task);
                    return kotlin.Unit.INSTANCE;
                });
            } else {
                TextView amountItems = (TextView) findChildView(R.id.amountItems);
                amountItems.setTextColor(defaultAmountTextColors);
                amountItems.setBackground(defaultAmountBackground);
                // Clearing the listener stops a recycled holder from publishing a task it no
                // longer shows.
                amountItems.setOnClickListener(null);
            }
            
            final TextView tripContainsRestrictedItemsText = (TextView) findChildView(R.id.tripContainsRestrictedItemsText);
            // Each flag label's visibility is recomputed from the task on every bind.
            changeVisibility(tripContainsRestrictedItemsText, DeliveryExtensionsKt.containsAlcohol(task));
            
            final TextView tripContainsPharmacyItemsText = (TextView) findChildView(R.id.tripContainsPharmacyItemsText);
            changeVisibility(tripContainsPharmacyItemsText, DeliveryExtensionsKt.containsPharmacy(task));
            
            final TextView tripPaymentRequiredText = (TextView) findChildView(R.id.tripPaymentRequiredText);
            changeVisibility(tripPaymentRequiredText, DeliveryExtensionsKt.deliveryPaymentRequired(task));
            
            final TextView orderSize = (TextView) findChildView(R.id.orderSize);
            OrderSize size = task.getOrderSize();
            // A size on a picker-flow task stays hidden, matching the picker-flow choice above.
            if (size != null) {
                // setText receives a string resource id derived from the size.
                orderSize.setText(getStringResId(size));
                changeVisibility(orderSize, !isPickerFlow(task));
            } else {
                setGone(orderSize);
            }

            String orderId = task.getOrderId();
            
            if (showOrderId) {
                // The label is built from the order id through a format string resource, then
                // handed to the userInfo view.
                String orderIdLabel = getStringFromContentArgs(this, R.string.trip_details_order_id_label, orderId);
                TripDetailsBaseItemView userInfo = (TripDetailsBaseItemView) findChildView(R.id.userInfo);
                userInfo.setupOrderIdText(orderIdLabel);
            }
        }
        
        public final View rootView;
    
        public View getRootView() {
            return this.rootView;
        }
    
        // child views are looked up once and cached by id
        public View findChildView(int id) {
            // The cache is created lazily on first lookup.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
        
            View cachedView = (View) this.viewCache.get(Integer.valueOf(id));
            View returnView = null;
            // A null from findViewById is stored too, but since get returns null for it the lookup
            // repeats on the next call.
            if (cachedView == null) {
                View itemView = this.getRootView();
                // Without a root view nothing is cached and null is returned.
                if (itemView == null) {
                    return null;
                }
            
                cachedView = itemView.findViewById(id);
                this.viewCache.put(id, cachedView);
            }
        
            returnView = cachedView;
            return returnView;
        }
    }
}
