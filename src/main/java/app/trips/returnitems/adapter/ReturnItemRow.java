/*
 * List row for one returned line item, placed under an order header section in a FlexibleAdapter
 * list. It inflates the product-reason layout and binds the item's image, description and reason.
 * It also hides the quantity picker on every bind. ReturnItemHolder caches child views by id, so
 * rebinding a recycled row avoids repeated lookups.
 */
package app.trips.returnitems.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.ui.QuantityPicker;

import java.util.HashMap;
import java.util.List;

import app.delivery.orderdetails.ui.OrderHeaderItem;
import returns.model.ReturnLineItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class ReturnItemRow extends AbstractSectionableItem {

    /**
     * The line item this row shows; it alone decides equality and the hash code.
     */
    public final ReturnLineItem returnItem;

    public ReturnItemRow(ReturnLineItem returnItem, OrderHeaderItem headerItem) {
        super(headerItem);
        Intrinsics.checkNotNullParameter(returnItem, "returnItem");
        Intrinsics.checkNotNullParameter(headerItem, "headerItem");
        this.returnItem = returnItem;
    }

    @Override
    public boolean equals(Object obj) {
        // Rows are equal when their line items are equal, whatever header they sit under.
        return obj instanceof ReturnItemRow && Intrinsics.areEqual(((ReturnItemRow) obj).returnItem, this.returnItem);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ReturnItemHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        // Hashes only the line item, matching equals.
        return this.returnItem.hashCode();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reason_product_list_item;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ReturnItemHolder holder = (ReturnItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        ReturnLineItem returnItem = this.returnItem;
        Intrinsics.checkNotNullParameter(returnItem, "returnItem");
        ImageView productImage = (ImageView) holder.findCachedView(R.id.productImage);
        Intrinsics.checkNotNullExpressionValue(productImage, "productImage");
        app.util.AppUtilsKt.loadUrl(productImage, returnItem.imageUrl);
        TextView productName = (TextView) holder.findCachedView(R.id.productName);
        Intrinsics.checkNotNullExpressionValue(productName, "productName");
        productName.setText(returnItem.getDescription());
        TextView reason = (TextView) holder.findCachedView(R.id.reason);
        Intrinsics.checkNotNullExpressionValue(reason, "reason");
        reason.setText(returnItem.reasonText);
        QuantityPicker picker = (QuantityPicker) holder.findCachedView(R.id.pickQuantity);
        Intrinsics.checkNotNullExpressionValue(picker, "pickQuantity");
        // The picker is hidden on every bind, so a recycled holder does not show it for a return
        // row.
        app.util.AppUtilsKt.setGone(picker);
    }

    /**
     * Inner holder, so each instance keeps a reference to the row that created it; its view cache
     * lives as long as the holder.
     */
    public final class ReturnItemHolder extends FlexibleViewHolder {

        public final View containerView;

        public HashMap viewCache;

        public ReturnItemHolder(View containerView, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Same lazy id-to-view cache as the fragment's: the first lookup of an id searches
         * containerView and later ones read the map. A null result is stored but looked up again
         * on the next call.
         */
        public View findCachedView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this.viewCache.put(i, view);
            }
            return view;
        }
    }
}
