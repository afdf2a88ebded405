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

import q1.a.b.FlexibleAdapter;
import q1.a.b.k.c;
import q1.a.c.FlexibleViewHolder;

import t1.m.c.Intrinsics;

/**
 * One row per returned line item, shown under an order header that is passed to the superclass.
 */
public final class ReturnItemRow extends c {

    public final ReturnLineItem returnItem;

    public ReturnItemRow(ReturnLineItem returnItem, OrderHeaderItem headerItem) {
        super(headerItem);
        Intrinsics.e(returnItem, "returnItem");
        Intrinsics.e(headerItem, "headerItem");
        this.returnItem = returnItem;
    }

    /**
     * Equality depends only on returnItem, so two rows with the same item under different headers
     * compare equal. Keep this in step with hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof ReturnItemRow && Intrinsics.a(((ReturnItemRow) obj).returnItem, this.returnItem);
    }

    @Override
    public RecyclerView.ViewHolder f(View view, FlexibleAdapter adapter) {
        Intrinsics.e(view, "view");
        Intrinsics.e(adapter, "adapter");
        return new ReturnItemHolder(view, adapter);
    }

    @Override
    public int hashCode() {
        return this.returnItem.hashCode();
    }

    @Override
    public int a() {
        return R.layout.reason_product_list_item;
    }

    /**
     * Fills the image, description and reason text from returnItem on every bind, using the
     * holder's cached views.
     */
    @Override
    public void i(FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        ReturnItemHolder holder = (ReturnItemHolder) viewHolder;
        Intrinsics.e(adapter, "adapter");
        Intrinsics.e(holder, "holder");
        Intrinsics.e(payloads, "payloads");
        ReturnLineItem returnItem = this.returnItem;
        Intrinsics.e(returnItem, "returnItem");
        ImageView productImage = (ImageView) holder.findCachedView(R.id.productImage);
        Intrinsics.d(productImage, "productImage");
        m1.c0.b.u1(productImage, returnItem.imageUrl, null, null, 6);
        TextView productName = (TextView) holder.findCachedView(R.id.productName);
        Intrinsics.d(productName, "productName");
        productName.setText(returnItem.getDescription());
        TextView reason = (TextView) holder.findCachedView(R.id.reason);
        Intrinsics.d(reason, "reason");
        reason.setText(returnItem.reasonText);
        QuantityPicker picker = (QuantityPicker) holder.findCachedView(R.id.pickQuantity);
        Intrinsics.d(picker, "pickQuantity");
        m1.c0.b.I0(picker);
    }

    public final class ReturnItemHolder extends FlexibleViewHolder {

        public final View containerView;

        public HashMap viewCache;

        public ReturnItemHolder(View containerView, FlexibleAdapter<q1.a.b.k.f<?>> adapter) {
            super(containerView, adapter, true);
            Intrinsics.e(containerView, "containerView");
            Intrinsics.e(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Each child view is looked up once per holder and then reused on later binds. A null
         * result is stored, but get then returns null, so it is looked up again on the next call.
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
