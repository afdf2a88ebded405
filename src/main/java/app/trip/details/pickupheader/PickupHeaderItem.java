/*
 * Builds the section header above orders to pick up, in one of two modes chosen by fulfillment
 * type. Curbside shows a pluralized count of upcoming orders and hides the description group; any
 * other type shows a pickup-instructions title and the description text. bindViewHolder copies the
 * item's fields, fetches views through the holder's per-id cache and sets title, group visibility
 * and text. equals and hashCode use only orderCount, so headers with equal counts are equal even
 * when type or description differ.
 */
package app.trip.details.pickupheader;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.FulfillmentType;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class PickupHeaderItem extends AbstractHeaderItem {

    /**
     * Nullable; shown only for non-curbside headers.
     */
    public final String description;
    public final FulfillmentType fulfillmentType;
    /**
     * Drives the curbside title's plural form and number, and is the only field in equals and
     * hashCode.
     */
    public final int orderCount;

    public PickupHeaderItem(int orderCount, FulfillmentType fulfillmentType, String description) {
        Intrinsics.checkNotNullParameter(fulfillmentType, "fulfillmentType");
        this.orderCount = orderCount;
        this.fulfillmentType = fulfillmentType;
        this.description = description;
    }

    @Override
    public boolean equals(Object obj) {
        // fulfillmentType and description are not compared, so a change to either alone does not
        // make two headers unequal.
        return (obj instanceof PickupHeaderItem) && this.orderCount == ((PickupHeaderItem) obj).orderCount;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_to_pickup_header;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new PickupHeaderViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        // Returning the count itself keeps hashCode consistent with equals.
        return this.orderCount;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        PickupHeaderViewHolder pickupHeaderViewHolder = (PickupHeaderViewHolder) viewHolder;
        int orderCount = this.orderCount;
        FulfillmentType fulfillmentType = this.fulfillmentType;
        String description = this.description;
        Intrinsics.checkNotNullParameter(fulfillmentType, "fulfillmentType");
        // Example: CURBSIDE with orderCount 3 sets the title from upcoming_orders_amount with
        // quantity 3 and argument 3; every other type takes the instructions branch.
        if (fulfillmentType != FulfillmentType.CURBSIDE) {
            TextView titleView = (TextView) pickupHeaderViewHolder.findView(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, "title");
            titleView.setText(AppUtilsKt.getStringFromContent(pickupHeaderViewHolder, R.string.pickup_instructions));
            Group group = (Group) pickupHeaderViewHolder.findView(R.id.descriptionGroup);
            Intrinsics.checkNotNullExpressionValue(group, "descriptionGroup");
            // Visibility is set explicitly because the curbside branch makes the group gone, and a
            // reused holder may last have been bound as curbside.
            group.setVisibility(View.VISIBLE);
            // A null description clears the text view, while the description group stays
            // visible.
            TextView descriptionView = (TextView) pickupHeaderViewHolder.findView(R.id.descriptionText);
            Intrinsics.checkNotNullExpressionValue(descriptionView, "descriptionText");
            descriptionView.setText(description != null ? description : "");
        } else {
            TextView titleView = (TextView) pickupHeaderViewHolder.findView(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, "title");
            titleView.setText(AppUtilsKt.getPluralStringFromContent(pickupHeaderViewHolder, R.plurals.upcoming_orders_amount, orderCount, Integer.valueOf(orderCount)));
            Group group = (Group) pickupHeaderViewHolder.findView(R.id.descriptionGroup);
            Intrinsics.checkNotNullExpressionValue(group, "descriptionGroup");
            AppUtilsKt.setGone(group);
        }
    }

    /**
     * Non-static, so each holder keeps a reference to the header item that created it.
     */
    public final class PickupHeaderViewHolder extends FlexibleViewHolder {
        public HashMap viewCache;
        public final View containerView;

        public PickupHeaderViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        public View getItemView() {
            return this.containerView;
        }

        // Looks up a child view by id, caching the result.
        public View findView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap();
            }
            // Ids are boxed to Integer keys; a cached null counts as a miss and is looked up
            // again.
            View view = (View) this.viewCache.get(i);
            if (view == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    // The casts and checkNotNullExpressionValue calls in bindViewHolder fail on
                    // this null.
                    return null;
                }
                view = itemView.findViewById(i);
                this.viewCache.put(i, view);
            }
            return view;
        }
    }
}
