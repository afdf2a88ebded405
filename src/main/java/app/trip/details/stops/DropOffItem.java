/*
 * Shows one delivery task as a drop-off stop in a trip's stop list: pin icon, connector line, ETA,
 * customer name and address, item count, warning labels and order size. bindViewHolder reads every
 * value from the task and writes it into child views fetched through the holder's findCachedView,
 * which caches each lookup per holder. Tapping the item count pushes the task into the
 * PublishSubject given to the constructor, and its subscribers handle the tap.
 */
package app.trip.details.stops;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Customer;
import com.miroro.sparkdriver.data.model.OrderSize;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import app.trip.details.LineType;
import app.delivery.util.DeliveryExtensionsKt;
import app.util.AppUtilsKt;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DropOffItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Receives this item's task whenever the item count label is tapped.
     */
    public final io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver;
    /**
     * Supplies the background resource for the vertical connector line.
     */
    public final LineType lineType;
    /**
     * Source of every value shown, and the only input to hashCode and therefore to equals.
     */
    public final Task task;

    public static final class DropOffHolder extends FlexibleViewHolder {
        public HashMap cachedViews;
        public final View containerView;

        public DropOffHolder(View view, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            this.containerView = view;
        }

        /**
         * Returns the child with the given id and searches the container view only on a cache
         * miss, storing the result under the boxed id. Returns null when the holder has no
         * container view. A view that is not found is stored as null, so it is searched again on
         * the next call.
         */
        public View findCachedView(int i) {
            if (this.cachedViews == null) {
                this.cachedViews = new HashMap();
            }
            View view = (View) this.cachedViews.get(i);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.cachedViews.put(i, view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public DropOffItem(Task task, LineType lineType, io.reactivex.subjects.PublishSubject<Task> itemsLabelClickObserver) {
        Intrinsics.checkNotNullParameter(task, "task");
        Intrinsics.checkNotNullParameter(lineType, "lineType");
        Intrinsics.checkNotNullParameter(itemsLabelClickObserver, "itemsLabelClickObserver");
        this.task = task;
        this.lineType = lineType;
        this.itemsLabelClickObserver = itemsLabelClickObserver;
    }

    @Override
    public boolean equals(Object obj) {
        // Two drop-off items are equal when their tasks have the same hash code. lineType and the
        // click subject play no part, so items that differ only in those compare equal.
        return (obj instanceof DropOffItem) && hashCode() == obj.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new DropOffHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        Integer valueOf;
        DropOffHolder dropOffHolder = (DropOffHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(dropOffHolder, "holder");
        Task task2 = this.task;
        LineType lineType2 = this.lineType;
        io.reactivex.subjects.PublishSubject<Task> labelClickObserver = this.itemsLabelClickObserver;
        Intrinsics.checkNotNullParameter(task2, "task");
        Intrinsics.checkNotNullParameter(lineType2, "lineType");
        Intrinsics.checkNotNullParameter(labelClickObserver, "itemsLabelClickObserver");
        ((ImageView) dropOffHolder.findCachedView(R.id.iconView)).setImageResource(R.drawable.drop_pin_dark_blue);
        // Set on every bind because the recycled holder may still show another item's line type.
        dropOffHolder.findCachedView(R.id.verticalLineView).setBackgroundResource(lineType2.getLineResId());
        // The container view's context is needed to format the ETA text.
        Context context = dropOffHolder.getContainerView().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "containerView.context");
        String timeText = DeliveryExtensionsKt.dropOffEtaFormatted(task2, context);
        ((TripDetailsBaseItemView) dropOffHolder.findCachedView(R.id.tripTimeInfo)).setValueText(timeText);
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) dropOffHolder.findCachedView(R.id.userInfo);
        // The customer row takes its label from the normalized full name and its value from the
        // display address, both read from the task's customer info.
        Customer customerInfo = task2.getCustomerInfo();
        Intrinsics.checkNotNullExpressionValue(customerInfo, "customerInfo");
        String normalizedFullName = customerInfo.getNormalizedFullName();
        Intrinsics.checkNotNullExpressionValue(normalizedFullName, "customerInfo.fullName");
        tripDetailsBaseItemView.setLabelText(normalizedFullName);
        TripDetailsBaseItemView tripDetailsBaseItemView2 = (TripDetailsBaseItemView) dropOffHolder.findCachedView(R.id.userInfo);
        Customer customerInfo2 = task2.getCustomerInfo();
        Intrinsics.checkNotNullExpressionValue(customerInfo2, "customerInfo");
        tripDetailsBaseItemView2.setValueText(DeliveryExtensionsKt.displayAddress(customerInfo2));
        TextView textView = (TextView) dropOffHolder.findCachedView(R.id.amountItems);
        Intrinsics.checkNotNullExpressionValue(textView, "amountItems");
        // The total order quantity is passed twice: once as the plural quantity and once boxed as
        // the format argument. For 3 items, quantity 3 selects the plural form and 3 fills the
        // text.
        textView.setText(AppUtilsKt.getPluralStringFromContent(dropOffHolder, R.plurals.trip_item_amount_plural, task2.getTotalOrderQty(), Integer.valueOf(task2.getTotalOrderQty())));
        TextView textView2 = (TextView) dropOffHolder.findCachedView(R.id.amountItems);
        Intrinsics.checkNotNullExpressionValue(textView2, "amountItems");
        // A new debounced listener is attached on each bind, so a recycled holder's label emits
        // the task of the item bound last, not an earlier one.
        AppUtilsKt.setClickListenerWithDebounce(textView2, new TaskClickLambda(dropOffHolder, task2, labelClickObserver));
        TextView textView3 = (TextView) dropOffHolder.findCachedView(R.id.tripContainsRestrictedItemsText);
        Intrinsics.checkNotNullExpressionValue(textView3, "tripContainsRestrictedItemsText");
        // Each of the three warning labels gets its visibility from one task check:
        // containsAlcohol, containsPharmacy and deliveryPaymentRequired.
        AppUtilsKt.changeVisibility(textView3, DeliveryExtensionsKt.containsAlcohol(task2));
        TextView textView4 = (TextView) dropOffHolder.findCachedView(R.id.tripContainsPharmacyItemsText);
        Intrinsics.checkNotNullExpressionValue(textView4, "tripContainsPharmacyItemsText");
        AppUtilsKt.changeVisibility(textView4, DeliveryExtensionsKt.containsPharmacy(task2));
        TextView textView5 = (TextView) dropOffHolder.findCachedView(R.id.tripPaymentRequiredText);
        Intrinsics.checkNotNullExpressionValue(textView5, "tripPaymentRequiredText");
        AppUtilsKt.changeVisibility(textView5, DeliveryExtensionsKt.deliveryPaymentRequired(task2));
        TextView textView6 = (TextView) dropOffHolder.findCachedView(R.id.orderSize);
        OrderSize orderSize = task2.getOrderSize();
        // With no order size the view is hidden. Otherwise its text is the resource id from
        // getSizeStringResId and the view is shown again.
        if (orderSize != null) {
            valueOf = Integer.valueOf(AppUtilsKt.getStringResId(orderSize));
        } else {
            valueOf = null;
        }
        // The else branch needs setVisible because an earlier task without an order size may have
        // hidden this view on the recycled holder.
        if (valueOf == null) {
            AppUtilsKt.setGone(textView6);
        } else {
            textView6.setText(valueOf.intValue());
            AppUtilsKt.setVisible(textView6);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_details_drop_off_item_view;
    }
}
