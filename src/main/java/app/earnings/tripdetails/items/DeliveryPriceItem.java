/*
 * Shows one price-breakdown entry as a list row: the entry's key is the label and its value is
 * formatted as US dollars. When the entry carries info text, binding shows an info icon. A
 * debounced tap on that icon sends the entry key and the info text onto a subject shared with the
 * presenter. The nested holder finds child views by id under its container view and caches them,
 * so a reused holder skips repeat searches. Equality and hashing depend on the price entry alone.
 */
package app.earnings.tripdetails.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DisplayPriceBreakupItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public final class DeliveryPriceItem extends AbstractFlexibleItem {
    /**
     * The price entry this row shows; it alone decides hashCode and equals.
     */
    public final DisplayPriceBreakupItem displayPriceBreakupItem;
    /**
     * Shared with the other price rows; an info tap pushes an (entry key, info text) pair onto it
     * for the presenter to show.
     */
    public final PublishSubject<Pair<String, String>> infoClickObserver;

    public static final class DeliveryPriceViewHolder extends FlexibleViewHolder {
        /**
         * Created on the first lookup and keyed by Integer view id, so each child view is searched
         * for once per holder and reused across rebinds.
         */
        public HashMap viewCache;
        public final View containerView;

        // Looks a view up once and keeps it by id
        public View findCachedViewById(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            // A hit returns at once; on a miss the view is found under the container view and
            // stored for the next call.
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

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Throws if either argument is null; the view kept here is the root that every cached
         * lookup searches.
         */
        public DeliveryPriceViewHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }
    }

    /**
     * Both arguments are required; a null one throws before any field is set.
     */
    public DeliveryPriceItem(DisplayPriceBreakupItem displayPriceBreakupItem, PublishSubject<Pair<String, String>> infoClickObserver) {
        Intrinsics.checkNotNullParameter(displayPriceBreakupItem, "displayPriceBreakupItem");
        Intrinsics.checkNotNullParameter(infoClickObserver, "infoClickObserver");
        this.displayPriceBreakupItem = displayPriceBreakupItem;
        this.infoClickObserver = infoClickObserver;
    }

    /**
     * Called for a freshly inflated row; bindViewHolder later casts the returned holder back to
     * DeliveryPriceViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new DeliveryPriceViewHolder(view, flexibleAdapter);
    }

    /**
     * Payloads are ignored, so every bind fully refreshes the label, the amount and the info icon
     * from the entry.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        DeliveryPriceViewHolder deliveryPriceViewHolder = (DeliveryPriceViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(deliveryPriceViewHolder, "holder");
        DisplayPriceBreakupItem displayPriceBreakupItem = this.displayPriceBreakupItem;
        PublishSubject<Pair<String, String>> infoClickObserver = this.infoClickObserver;
        Intrinsics.checkNotNullParameter(displayPriceBreakupItem, "displayPriceBreakupItem");
        Intrinsics.checkNotNullParameter(infoClickObserver, "infoClickObserver");
        // checkNotNullExpressionValue throws if the layout lacks this id, so the layout must hold
        // deliveryLabel, deliveryText and info.
        TextView textView = (TextView) deliveryPriceViewHolder.findCachedViewById(R.id.deliveryLabel);
        Intrinsics.checkNotNullExpressionValue(textView, "deliveryLabel");
        textView.setText(displayPriceBreakupItem.getKey());
        TextView textView2 = (TextView) deliveryPriceViewHolder.findCachedViewById(R.id.deliveryText);
        Intrinsics.checkNotNullExpressionValue(textView2, "deliveryText");
        // The value is always formatted as US dollars; this row carries no currency of its own.
        textView2.setText(AppUtilsKt.formatUsd(displayPriceBreakupItem.getValue()));
        String info = displayPriceBreakupItem.getInfo();
        // Only a null info hides the icon; an empty info string still shows it and still sends a
        // pair when tapped.
        if (info != null) {
            ImageView imageView = (ImageView) deliveryPriceViewHolder.findCachedViewById(R.id.info);
            Intrinsics.checkNotNullExpressionValue(imageView, "info");
            AppUtilsKt.setVisible(imageView);
            ImageView imageView2 = (ImageView) deliveryPriceViewHolder.findCachedViewById(R.id.info);
            Intrinsics.checkNotNullExpressionValue(imageView2, "info");
            // The action captures this binding's info text and entry, so a tap reports the pair as
            // it stood when the row was bound.
            AppUtilsKt.setClickListenerWithDebounce(imageView2, new InfoClickAction(info, deliveryPriceViewHolder, infoClickObserver, displayPriceBreakupItem));
            return;
        }
        // Holders are reused for other rows, so the icon is hidden explicitly here, undoing a
        // visible icon left by an earlier binding.
        ImageView imageView3 = (ImageView) deliveryPriceViewHolder.findCachedViewById(R.id.info);
        Intrinsics.checkNotNullExpressionValue(imageView3, "info");
        AppUtilsKt.setGone(imageView3);
    }

    @Override
    public int getLayoutRes() {
        // The adapter inflates this layout for the views it passes to createViewHolder.
        return R.layout.delivery_display_item_bold;
    }

    /**
     * Depends only on the entry, as equals does, so rows that compare equal share a hash.
     */
    @Override
    public int hashCode() {
        return this.displayPriceBreakupItem.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Null or any other type is unequal; otherwise the entries are compared with null-safe
        // equals and the subjects are ignored.
        if (!(obj instanceof DeliveryPriceItem)) {
            return false;
        }
        return Intrinsics.areEqual(this.displayPriceBreakupItem, ((DeliveryPriceItem) obj).displayPriceBreakupItem);
    }
}
