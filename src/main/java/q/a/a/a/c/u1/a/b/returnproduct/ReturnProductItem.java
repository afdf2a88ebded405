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
import q1.a.b.FlexibleAdapter;
import q1.a.b.k.a;
import q1.a.b.k.f;
import q1.a.c.c;
import r1.b.q_2;
import t1.Unit;
import t1.m.b.Function0;
import t1.m.c.Intrinsics;

/**
 * Row for one returnable line item. Equality and hashing follow returnItem only.
 */
public final class ReturnProductItem extends a {

    public final ReturnLineItem returnItem;
    public final q_2<Integer> quantityObserver;

    public ReturnProductItem(ReturnLineItem returnItem, q_2<Integer> observer) {
        super();
        this.returnItem = returnItem;
        this.quantityObserver = observer;
    }

    @Override
    public int a() {
        return R.layout.reason_product_list_item;
    }

    @Override
    public RecyclerView.ViewHolder f(View view, FlexibleAdapter adapter) {
        Intrinsics.e(view, "view");
        Intrinsics.e(adapter, "adapter");
        return new ReturnProductHolder(view, adapter);
    }

    @Override
    public void i(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ReturnProductHolder holder = (ReturnProductHolder) viewHolder;
        Intrinsics.e(adapter, "adapter");
        Intrinsics.e(holder, "holder");
        Intrinsics.e(payloads, "payloads");
        holder.bind(this.returnItem, position);
    }

    @Override
    public boolean equals(Object other) {
        return !(other instanceof ReturnProductItem)
                ? false
                : Intrinsics.a(this.returnItem, ((ReturnProductItem) other).returnItem);
    }

    @Override
    public int hashCode() {
        return this.returnItem.hashCode();
    }


    public final class ReturnProductHolder extends c {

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

            View cached = (View) this.views.get(itemId);
            if (cached == null) {
                View itemView = this.getContainerView();
                // Without a container view this returns null and caches nothing.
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

        public ReturnProductHolder(View containerView, FlexibleAdapter<f<?>> adapter) {
            super(containerView, adapter, true);
            this.containerView = containerView;
        }

        public final void bind(final ReturnLineItem returnItem, final int position) {
            Intrinsics.e(returnItem, "returnItem");
            ImageView productImage = (ImageView) this.findView(R.id.productImage);
            Intrinsics.d(productImage, "productImage");
            String imageUrl = returnItem.imageUrl;
            AppUtilsKt.loadPlaceholderImage(productImage, imageUrl);
            TextView productName = (TextView) this.findView(R.id.productName);
            Intrinsics.d(productName, "productName");
            productName.setText(returnItem.getDescription());
            TextView reason = (TextView) this.findView(R.id.reason);
            Intrinsics.d(reason, "reason");
            reason.setText(returnItem.reasonText);
            QuantityPicker pickQuantity = (QuantityPicker) this.findView(R.id.pickQuantity);
            // The picker is bounded to 1..quantity and reset to 1 before the stored
            // orderedQuantity is applied. For example, quantity 3 with orderedQuantity 2 shows 2
            // within 1–3.
            int maxQuantity = returnItem.quantity;
            int minQuantity = 1;
            pickQuantity.minValue = minQuantity;
            pickQuantity.maxValue = maxQuantity;
            pickQuantity.setValue(minQuantity);
            pickQuantity = (QuantityPicker) this.findView(R.id.pickQuantity);
            pickQuantity.setValue(returnItem.orderedQuantity);
            // A new listener on every bind ties picker changes to the item now bound to this
            // recycled holder.
            pickQuantity.setListener$SPARK_2_23_3_mxProdRelease(new ReturnQuantityListener(returnItem));
            pickQuantity = (QuantityPicker) this.findView(R.id.pickQuantity);
            Intrinsics.d(pickQuantity, "pickQuantity");
            AppUtilsKt.setVisible(pickQuantity);
            CardView productInfoCard = (CardView) this.findView(R.id.productInfoCard);
            Intrinsics.d(productInfoCard, "productInfoCard");
            // Card taps pass this row's position to quantityObserver.
            AppUtilsKt.setClickListenerWithDebounce(productInfoCard, 0L, new Function0() {
                @Override
                public Object invoke() {
                    quantityObserver.g(position);
                    return Unit.a;
                }
            }, 1);
        }

    }
}
