/*
 * Shows one product row of a return list. Binding fills the image, description and reason text
 * from a ReturnLineItem and sets up a quantity picker ranging from 1 to the item's quantity.
 * Changes from the picker go through ReturnQuantityListener straight into that same line item's
 * orderedQuantity, so the item object carries the chosen quantity. A tap on the product card sends
 * the row's adapter position to the quantity observer, and the subscriber decides what to do with
 * that row.
 */
package q.a.a.a.c.u1.a.b.returnproduct;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.trips.ui.QuantityPicker;

import java.util.HashMap;
import java.util.List;

import returns.model.ReturnLineItem;
import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import io.reactivex.Observer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnProductItem extends AbstractFlexibleItem {

    /**
     * Changed in place by the picker listener, so the chosen quantity lives in this object and not
     * only in the view.
     */
    public final ReturnLineItem returnItem;
    /**
     * Receives the adapter position of a row whose product card is tapped.
     */
    public final Observer<Integer> quantityObserver;

    public ReturnProductItem(ReturnLineItem returnItem, Observer<Integer> observer) {
        super();
        this.returnItem = returnItem;
        this.quantityObserver = observer;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.reason_product_list_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        // The holder is an inner class, so its click handler reaches quantityObserver through this
        // item.
        return new ReturnProductHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ReturnProductHolder holder = (ReturnProductHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        holder.bind(this.returnItem, position);
    }

    @Override
    public boolean equals(Object other) {
        // Equality and the hash depend only on the line item, so two rows wrapping equal line
        // items compare equal.
        return !(other instanceof ReturnProductItem)
                ? false
                : Intrinsics.areEqual(this.returnItem, ((ReturnProductItem) other).returnItem);
    }

    @Override
    public int hashCode() {
        return this.returnItem.hashCode();
    }


    public final class ReturnProductHolder extends FlexibleViewHolder {

        public final View containerView;

        public HashMap views;

        public View getContainerView() {
            return this.containerView;
        }

        // Looks up a child view by id and caches it for later binds.
        public View findView(int itemId) {
            View result;
            if (this.views == null) {
               views = new HashMap();
            }

            // An id that found no view is stored as null and searched for again on the next call.
            View cached = (View) this.views.get(itemId);
            if (cached == null) {
                View itemView = this.getContainerView();
                if (itemView == null) {
                    result = null;
                    return result;
                }

                itemView = itemView.findViewById(itemId);
                result = itemView;
                views.put(itemId, itemView);
                return result;
            }

            result = cached;
            return result;
        }

        public ReturnProductHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            this.containerView = containerView;
        }

        public final void bind(final ReturnLineItem returnItem, final int position) {
            Intrinsics.checkNotNullParameter(returnItem, "returnItem");
            ImageView productImage = (ImageView) this.findView(R.id.productImage);
            Intrinsics.checkNotNullExpressionValue(productImage, "productImage");
            String imageUrl = returnItem.imageUrl;
            AppUtilsKt.loadPlaceholderImage(productImage, imageUrl);
            TextView productName = (TextView) this.findView(R.id.productName);
            Intrinsics.checkNotNullExpressionValue(productName, "productName");
            productName.setText(returnItem.getDescription());
            TextView reason = (TextView) this.findView(R.id.reason);
            Intrinsics.checkNotNullExpressionValue(reason, "reason");
            reason.setText(returnItem.reasonText);
            QuantityPicker pickQuantity = (QuantityPicker) this.findView(R.id.pickQuantity);
            // With a quantity of 5, for example, the picker range is 1 to 5 and it starts at 1
            // before the next lines apply the ordered quantity.
            int maxQuantity = returnItem.quantity;
            int minQuantity = 1;
            pickQuantity.minValue = minQuantity;
            pickQuantity.maxValue = maxQuantity;
            pickQuantity.setValue(minQuantity);
            pickQuantity = (QuantityPicker) this.findView(R.id.pickQuantity);
            // Shows the quantity already chosen for this line item, so a rebind restores the
            // earlier pick.
            pickQuantity.setValue(returnItem.orderedQuantity);
            // A fresh listener tied to this row's line item is attached on every bind, because a
            // holder may be reused for another item.
            pickQuantity.setListener$SPARK_2_23_3_mxProdRelease(new ReturnQuantityListener(returnItem));
            pickQuantity = (QuantityPicker) this.findView(R.id.pickQuantity);
            Intrinsics.checkNotNullExpressionValue(pickQuantity, "pickQuantity");
            AppUtilsKt.setVisible(pickQuantity);
            CardView productInfoCard = (CardView) this.findView(R.id.productInfoCard);
            Intrinsics.checkNotNullExpressionValue(productInfoCard, "productInfoCard");
            AppUtilsKt.setClickListenerWithDebounce(productInfoCard, new Function0() {
                @Override
                public Object invoke() {
                    // Emits the position captured when this row was bound; Unit is returned
                    // because Function0 must return a value.
                    quantityObserver.onNext(position);
                    return Unit.INSTANCE;
                }
            });
        }

    }
}
