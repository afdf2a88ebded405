/*
 * List item for a FlexibleAdapter that shows one DeliveryStartPoint as an icon in the
 * item_delivery_type_image layout. bindViewHolder picks a drawable from the start point's
 * fulfillment type. When the tenant has a logo URL, it loads the logo with Picasso and uses that
 * drawable as placeholder and error image; otherwise it shows the drawable directly. The nested
 * ViewHolder caches view lookups by id. Two items are equal when their start points are equal, and
 * hashCode is derived from the same start point.
 */
package app.earnings.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.FulfillmentType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.support.CircleTransformation;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryTypeItem extends AbstractFlexibleItem {
    /**
     * Drives equality, hashing and binding; the constructor rejects a null start point.
     */
    public final DeliveryStartPoint startPoint;

    public static final class ViewHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        /**
         * Root view of the item; lookups in _$_findCachedViewById start from here.
         */
        public final View containerView;

        public ViewHolder(View view, FlexibleAdapter<IFlexible<RecyclerView.ViewHolder>> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        /**
         * A found view is stored under its id. A stored null is not reused, so the lookup is
         * repeated on the next call.
         */
        public View _$_findCachedViewById(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView2 = getContainerView();
                if (containerView2 == null) {
                    return null;
                }
                view = containerView2.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public DeliveryTypeItem(DeliveryStartPoint deliveryStartPoint) {
        Intrinsics.checkNotNullParameter(deliveryStartPoint, "deliveryStartPoint");
        this.startPoint = deliveryStartPoint;
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a DeliveryTypeItem, including null, is unequal.
        if (obj instanceof DeliveryTypeItem) {
            return Intrinsics.areEqual(this.startPoint, ((DeliveryTypeItem) obj).startPoint);
        }
        return false;
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractFlexibleItem
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        // The view passed in is the one inflated from getLayoutRes.
        return new ViewHolder(view, flexibleAdapter);
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractFlexibleItem
    public int getLayoutRes() {
        return R.layout.item_delivery_type_image;
    }

    @Override
    public int hashCode() {
        // Consistent with equals, which compares the same field.
        return this.startPoint.hashCode();
    }

    @Override // eu.davidea.flexibleadapter.items.AbstractFlexibleItem
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder holder, int i, List list) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        ViewHolder viewHolder = (ViewHolder) holder;
        DeliveryStartPoint deliveryStartPoint = this.startPoint;
        Intrinsics.checkNotNullParameter(deliveryStartPoint, "deliveryStartPoint");
        FulfillmentType fulfillmentType = deliveryStartPoint.getFulfillmentType();
        // Ordinal 1 gives ic_blue_car and ordinal 2 gives ic_booth. A null type or any other
        // ordinal keeps ic_instore.
        int iconRes = R.drawable.ic_instore;
        if (fulfillmentType != null) {
            // The icon depends on declaration order, so reordering the FulfillmentType constants
            // changes which icon each type gets.
            int ordinal = fulfillmentType.ordinal();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    iconRes = R.drawable.ic_instore;
                } else {
                    iconRes = R.drawable.ic_booth;
                }
            } else {
                iconRes = R.drawable.ic_blue_car;
            }
        }
        // getTenantDetails() is dereferenced without a null check; a null logo URL falls through
        // to setting the drawable directly.
        String logoUrl = deliveryStartPoint.getTenantDetails().getLogo();
        if (logoUrl != null) {
            ImageView imageView = (ImageView) viewHolder._$_findCachedViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(imageView, "icon");
            Intrinsics.checkNotNullParameter(imageView, "$this$loadLogo");
            // Tenant logo, resized and cut to a circle, with the fulfillment icon as fallback
            RequestCreator requestCreator = Picasso.get().load(logoUrl);
            // Picasso resizes the image to 500 by 500 pixels before the CircleTransformation is
            // applied.
            requestCreator.resize(500, 500);
            CircleTransformation circleTransformation = new CircleTransformation();
            requestCreator.transform(circleTransformation);
            // The fulfillment drawable is shown while loading and remains if the load fails.
            requestCreator.placeholder(iconRes);
            requestCreator.error(iconRes);
            // A null callback means load success or failure is not observed here.
            requestCreator.into(imageView, null);
            // Returning here keeps the setImageResource call below from replacing the pending
            // Picasso load.
            return;
        }
        ((ImageView) viewHolder._$_findCachedViewById(R.id.icon)).setImageResource(iconRes);
    }
}
