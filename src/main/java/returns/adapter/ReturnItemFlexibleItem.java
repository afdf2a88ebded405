/*
 * Shows one return line item as a sectionable FlexibleAdapter row under an order header, using the
 * return_product_list_item layout. The adapter asks createViewHolder for a ReturnItemViewHolder
 * per row view. bindViewHolder then fills it with image, name, quantity and price, substitute
 * layout and a checkbox, sizing the image by whether substitutes exist. Checkbox clicks go through
 * ReturnItemClickListener, which writes the checked flag back into the shared ReturnLineItem and
 * sends it to the observer given at construction. Equality and hashing follow the wrapped item,
 * and filter matches a text query against its description or dispense name.
 */
package returns.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.delivery.orderdetails.ui.OrderHeaderItem;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.OrderItemType;
import com.miroro.sparkdriver.ui.view.OrderLineSubstitutedItemView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFilterable;

import io.reactivex.Observer;

import returns.model.ReturnLineItem;
import kotlin.text.StringsKt;

public final class ReturnItemFlexibleItem extends AbstractSectionableItem implements IFilterable {

    /**
     * A mutable model: its checked flag outlives view recycling and is restored on every bind.
     */
    public final ReturnLineItem returnItem;
    /**
     * Receives the line item on each checkbox click; listeners reach it through the holder's
     * getFlexibleItem.
     */
    public final Observer<ReturnLineItem> checkReturnItemObserver;

    public ReturnItemFlexibleItem(ReturnLineItem returnItem, OrderHeaderItem headerItem, Observer<ReturnLineItem> checkReturnItemObserver){
        // The header places this row in that order's section.
        super(headerItem);

        this.returnItem = returnItem;
        this.checkReturnItemObserver = checkReturnItemObserver;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ReturnItemViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ReturnItemViewHolder holder = (ReturnItemViewHolder) viewHolder;
        final ReturnLineItem item = returnItem;

        AppUtilsKt.loadPlaceholderImage((ImageView) holder.getCachedView(R.id.productImage), item.imageUrl);

        TextView productName = (TextView) holder.getCachedView(R.id.productName);
        productName.setText(item.getDescription());
        TextView productAmount = (TextView) holder.getCachedView(R.id.productAmount);
        // The format arguments are quantity and the USD-formatted unit amount; both come straight
        // from the item, with no rounding here.
        String string = AppUtilsKt.getStringFromContentArgs(holder, R.string.trip_amount_value_text, new Object[]{item.quantity, AppUtilsKt.formatUsd(item.amount)});
        productAmount.setText(string);

        // Items with a non-empty substitute list get the substituted image size, all others the
        // regular size.
        if (item.hasSubstitutes()) {
            holder.setImageSize(AppUtilsKt.getDimensionFromContent(holder, R.dimen.substituted_item_image_size));
        } else {
            holder.setImageSize(AppUtilsKt.getDimensionFromContent(holder, R.dimen.regular_item_image_size));
        }

        ((OrderLineSubstitutedItemView) holder.getCachedView(R.id.substitutedItemView)).setupLayout(item);

        boolean hideCheckbox;

        // An item whose productType was never set, as with the no-argument ReturnLineItem
        // constructor, makes binding throw UninitializedPropertyAccessException.
        if (item.productType != null) {
            // Unavailable items cannot be selected, so their checkbox is hidden.
            hideCheckbox = item.productType == OrderItemType.UNAVAILABLE_ITEMS;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("productType");
            throw null;
        }

        if (hideCheckbox) {
            AppCompatCheckBox checkbox = (AppCompatCheckBox) holder.getCachedView(R.id.checkbox);
            AppUtilsKt.setGone(checkbox);
        } else {
            AppCompatCheckBox checkbox = (AppCompatCheckBox) holder.getCachedView(R.id.checkbox);
            AppUtilsKt.setVisible(checkbox);
            CheckBox checkbox2 = (AppCompatCheckBox) holder.getCachedView(R.id.checkbox);
            // A recycled view keeps the previous row's checkbox state, so it must be reset from
            // the model before the listener is attached.
            checkbox2.setChecked(item.checked);
            ((AppCompatCheckBox) holder.getCachedView(R.id.checkbox)).setOnClickListener(new ReturnItemClickListener(item, holder, returnItem));
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.return_product_list_item;
    }

    @Override
    public boolean equals(Object other) {
        // Delegates to ReturnLineItem.equals, so two rows are equal when their items share
        // productId and itemId.
        return other instanceof ReturnItemFlexibleItem && Intrinsics.areEqual(returnItem, ((ReturnItemFlexibleItem) other).returnItem);
    }

    @Override
    public int hashCode() {
        return returnItem.hashCode();
    }

    @Override
    public boolean filter(Serializable constraint) {
        String query = (String) constraint;
        // Case-insensitive substring match. A null dispense name is skipped, and a constraint that
        // is not a String throws ClassCastException.
        return StringsKt.contains(returnItem.getDescription(), query, true) || (returnItem.dispenseName != null && StringsKt.contains(returnItem.dispenseName, query, true));
    }

    /**
     * Non-static inner class, so each holder keeps the ReturnItemFlexibleItem that created it in
     * createViewHolder.
     */
    public final class ReturnItemViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {

        /**
         * Created on first lookup and keyed by view id. It spares repeated findViewById calls on
         * each bind.
         */
        public HashMap viewCache;

        public final View containerView;

        public final void setImageSize(float size) {
            ImageView productImage = (ImageView) getCachedView(R.id.productImage);
            ViewGroup.LayoutParams params = productImage.getLayoutParams();
            // Width and height get the same truncated value, so the image stays square, e.g. 56.7f
            // becomes 56 by 56.
            params.width = params.height = (int) size;

            productImage = (ImageView) getCachedView(R.id.productImage);
            productImage.setLayoutParams(params);
        }

        public View getItemView() {
            return containerView;
        }

        /**
         * A miss stores whatever findViewById returned. A stored null reads as a miss, so ids
         * absent from the layout are searched again on each call.
         */
        public View getCachedView(int viewId) {
            if (viewCache == null) {
                viewCache = new HashMap();
            }
            View cachedView = (View) viewCache.get(viewId);
            if (cachedView == null) {
                View rootView = getItemView();
                // Returns null without caching when the holder has no root view.
                if (rootView == null) {
                    return null;
                }
                cachedView = rootView.findViewById(viewId);
                viewCache.put(viewId, cachedView);
            }
            return cachedView;
        }

        // Lets the click listener reach the item that bound this holder.
        public ReturnItemFlexibleItem getFlexibleItem() {
            return ReturnItemFlexibleItem.this;
        }

        public ReturnItemViewHolder(View containerView, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            this.containerView = containerView;
        }
    }
}
