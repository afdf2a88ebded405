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

/**
 * One line of a trip's price breakup: label, amount, an optional info icon and an optional dashed
 * divider.
 */
public final class DeliveryDisplayItem extends q1.a.b.k.a {
    public final r1.b.i0.b<t1.d<String, String>> infoClickObserver;
    public final DisplayPriceBreakupItem priceItem;
    public final boolean showDivider;

    @Override
    public void i(q1.a.b.f flexibleAdapter, RecyclerView.d0 viewHolder, int i, List list) {
        DeliveryDisplayHolder deliveryDisplayHolder = (DeliveryDisplayHolder) viewHolder;
        t1.m.c.k.e(flexibleAdapter, "adapter");
        t1.m.c.k.e(deliveryDisplayHolder, "holder");
        DisplayPriceBreakupItem displayPriceBreakupItem = this.priceItem;
        r1.b.i0.b<t1.d<String, String>> infoClickListener = this.infoClickObserver;
        boolean showDivider = this.showDivider;
        t1.m.c.k.e(displayPriceBreakupItem, "displayPriceBreakupItem");
        t1.m.c.k.e(infoClickListener, "infoClickListener");
        TextView textView = (TextView) deliveryDisplayHolder.findCachedViewById(R.id.deliveryLabel);
        t1.m.c.k.d(textView, "deliveryLabel");
        textView.setText(displayPriceBreakupItem.getKey());
        TextView valueTextView = (TextView) deliveryDisplayHolder.findCachedViewById(R.id.deliveryText);
        t1.m.c.k.d(valueTextView, "deliveryText");
        // The amount always goes through formatUsd; no currency is taken from the item.
        valueTextView.setText(AppUtilsKt.formatUsd(displayPriceBreakupItem.getValue()));
        String info = displayPriceBreakupItem.getInfo();
        // The info icon is shown and takes taps only when the item carries info text; otherwise it
        // is set gone. A tap passes the label and that info text together.
        if (info != null) {
            ImageView infoView = (ImageView) deliveryDisplayHolder.findCachedViewById(R.id.info);
            t1.m.c.k.d(infoView, "info");
            AppUtilsKt.setVisible(infoView);
            ImageView infoClickView = (ImageView) deliveryDisplayHolder.findCachedViewById(R.id.info);
            t1.m.c.k.d(infoClickView, "info");
            // Tapping the info icon reports the label together with its info text
            AppUtilsKt.setClickListenerWithDebounce(infoClickView, 0L, () -> {
                infoClickListener.g(new t1.d<>(displayPriceBreakupItem.getKey(), info));
                return t1.h.a;
            }, 1);
        } else {
            ImageView infoView = (ImageView) deliveryDisplayHolder.findCachedViewById(R.id.info);
            t1.m.c.k.d(infoView, "info");
            AppUtilsKt.setGone(infoView);
        }
        // Without a divider the dashed line is set invisible rather than gone, unlike the info
        // icon.
        if (showDivider) {
            View dividerView = deliveryDisplayHolder.findCachedViewById(R.id.dashedDivider);
            t1.m.c.k.d(dividerView, "dashedDivider");
            AppUtilsKt.setVisible(dividerView);
            return;
        }
        View dividerView = deliveryDisplayHolder.findCachedViewById(R.id.dashedDivider);
        t1.m.c.k.d(dividerView, "dashedDivider");
        AppUtilsKt.setInvisible(dividerView);
    }

    /**
     * Equality and hashCode use only the price item, so items that differ only in divider or
     * observer count as the same.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof DeliveryDisplayItem) && t1.m.c.k.a(this.priceItem, ((DeliveryDisplayItem) obj).priceItem);
    }

    @Override
    public RecyclerView.d0 f(View view, q1.a.b.f flexibleAdapter) {
        t1.m.c.k.e(view, "view");
        t1.m.c.k.e(flexibleAdapter, "adapter");
        return new DeliveryDisplayHolder(view, flexibleAdapter);
    }

    @Override
    public int a() {
        return R.layout.delivery_display_item;
    }

    @Override
    public int hashCode() {
        return this.priceItem.hashCode();
    }

    public static final class DeliveryDisplayHolder extends q1.a.c.c {
        public HashMap viewCache;

        public View getContainerView() {
            return this.containerView;
        }

        public final View containerView;

        public DeliveryDisplayHolder(View view, q1.a.b.f<q1.a.b.k.f<?>> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            t1.m.c.k.e(view, "containerView");
            t1.m.c.k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        /**
         * Per-id view cache: a lookup that finds nothing stores null and is repeated on the next
         * call; returns null without a container view.
         */
        public View findCachedViewById(int i) {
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

    public DeliveryDisplayItem(DisplayPriceBreakupItem displayPriceBreakupItem, r1.b.i0.b<t1.d<String, String>> infoClickObserver, boolean showDivider) {
        t1.m.c.k.e(displayPriceBreakupItem, "displayPriceBreakupItem");
        t1.m.c.k.e(infoClickObserver, "infoClickObserver");
        this.priceItem = displayPriceBreakupItem;
        this.infoClickObserver = infoClickObserver;
        this.showDivider = showDivider;
    }
}
