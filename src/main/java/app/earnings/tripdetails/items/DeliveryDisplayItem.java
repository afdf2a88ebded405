/*
 * Shows one line of a price breakdown: a label, a USD-formatted value, an optional info icon and a
 * dashed divider. The item carries the DisplayPriceBreakupItem, a PublishSubject for info taps and
 * a divider flag. bindViewHolder writes these into a static holder, which fetches its views
 * through a per-holder id-to-view map. An info tap emits the line's key paired with its info text
 * to the subject's subscribers. Items are equal when their price items are equal, and the hash
 * comes from the same price item.
 */
package app.earnings.tripdetails.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DisplayPriceBreakupItem;

import java.util.HashMap;
import java.util.List;

public final class DeliveryDisplayItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Shared subject that receives (key, info) pairs; a PublishSubject passes each pair only to
     * the observers subscribed at the time of the tap.
     */
    public final io.reactivex.subjects.PublishSubject<kotlin.Pair<String, String>> infoClickObserver;
    public final DisplayPriceBreakupItem priceItem;
    /**
     * true shows the dashed divider on this line; false makes it invisible.
     */
    public final boolean showDivider;

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        DeliveryDisplayHolder deliveryDisplayHolder = (DeliveryDisplayHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryDisplayHolder, "holder");
        // Copies the item's fields into locals, which the click lambda then captures.
        DisplayPriceBreakupItem displayPriceBreakupItem = this.priceItem;
        io.reactivex.subjects.PublishSubject<kotlin.Pair<String, String>> infoClickListener = this.infoClickObserver;
        boolean showDivider = this.showDivider;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayPriceBreakupItem, "displayPriceBreakupItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoClickListener, "infoClickListener");
        TextView textView = (TextView) deliveryDisplayHolder.findCachedViewById(R.id.deliveryLabel);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "deliveryLabel");
        textView.setText(displayPriceBreakupItem.getKey());
        TextView valueTextView = (TextView) deliveryDisplayHolder.findCachedViewById(R.id.deliveryText);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(valueTextView, "deliveryText");
        // The value goes through formatUsd, so no currency is taken from the data here.
        valueTextView.setText(AppUtilsKt.formatUsd(displayPriceBreakupItem.getValue()));
        // The info text decides the icon: when present the icon is shown and made clickable, when
        // null it is set gone.
        String info = displayPriceBreakupItem.getInfo();
        if (info != null) {
            ImageView infoView = (ImageView) deliveryDisplayHolder.findCachedViewById(R.id.info);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(infoView, "info");
            AppUtilsKt.setVisible(infoView);
            // The same cached view is fetched a second time to attach the listener.
            ImageView infoClickView = (ImageView) deliveryDisplayHolder.findCachedViewById(R.id.info);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(infoClickView, "info");
            // Tapping the info icon reports the label together with its info text
            AppUtilsKt.setClickListenerWithDebounce(infoClickView, () -> {
                infoClickListener.onNext(new kotlin.Pair<>(displayPriceBreakupItem.getKey(), info));
                return kotlin.Unit.INSTANCE;
            });
        } else {
            ImageView infoView = (ImageView) deliveryDisplayHolder.findCachedViewById(R.id.info);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(infoView, "info");
            // No click listener is set in this branch.
            AppUtilsKt.setGone(infoView);
        }
        // Divider visibility is set on every bind, so a recycled holder gets the state of the item
        // now bound.
        if (showDivider) {
            View dividerView = deliveryDisplayHolder.findCachedViewById(R.id.dashedDivider);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dividerView, "dashedDivider");
            AppUtilsKt.setVisible(dividerView);
            return;
        }
        View dividerView = deliveryDisplayHolder.findCachedViewById(R.id.dashedDivider);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(dividerView, "dashedDivider");
        // Uses setInvisible here, where the info icon uses setGone.
        AppUtilsKt.setInvisible(dividerView);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the price items null-safely through Intrinsics.areEqual; an object of any other
        // type is never equal.
        return (obj instanceof DeliveryDisplayItem) && kotlin.jvm.internal.Intrinsics.areEqual(this.priceItem, ((DeliveryDisplayItem) obj).priceItem);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new DeliveryDisplayHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.delivery_display_item;
    }

    @Override
    public int hashCode() {
        return this.priceItem.hashCode();
    }

    /**
     * Static, so it holds no reference to an item; all data arrives through bindViewHolder.
     */
    public static final class DeliveryDisplayHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap viewCache;

        public View getContainerView() {
            return this.containerView;
        }

        public final View containerView;

        /**
         * The container view and adapter are checked only after super has received them.
         */
        public DeliveryDisplayHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "containerView");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View findCachedViewById(int i) {
            // The map is created on first use; each miss, including a stored null, calls
            // findViewById and stores the result, and a null container returns null without
            // storing anything.
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }
    }

    /**
     * The price item and subject are rejected when null; showDivider is stored as given.
     */
    public DeliveryDisplayItem(DisplayPriceBreakupItem displayPriceBreakupItem, io.reactivex.subjects.PublishSubject<kotlin.Pair<String, String>> infoClickObserver, boolean showDivider) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(displayPriceBreakupItem, "displayPriceBreakupItem");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(infoClickObserver, "infoClickObserver");
        this.priceItem = displayPriceBreakupItem;
        this.infoClickObserver = infoClickObserver;
        this.showDivider = showDivider;
    }
}
