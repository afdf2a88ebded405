/*
 * Models a trip-details list row that shows the shopping time, a complete-by time, and an optional
 * order size and item count. createViewHolder builds a ShoppingTimeHolder, and bindViewHolder sets
 * a fixed store icon and line colour and formats the two times into string resources. It also
 * hides the order-size or item-count view when that value is null. equals, hashCode and toString
 * use all four fields, so rows with identical values compare as the same item.
 */
package app.trip.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.OrderSize;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

/**
 * Immutable view model for the shopping time display in trip details screen
 */
public final class TripDetailsShoppingTimeView extends AbstractFlexibleItem {
    /**
     * Required to be non-null. It is inserted as the argument of
     * picker_trip_shopping_time_in_minutes.
     */
    public final String shoppingTime;
    public final String completeShoppingTime;
    /**
     * Nullable. Null hides the order-size view, and likewise a null itemCount hides the item-count
     * view.
     */
    public final OrderSize orderSize;
    public final Integer itemCount;

    public TripDetailsShoppingTimeView(String shoppingTime,
                                       String completeShoppingTime,
                                       OrderSize orderSize,
                                       Integer itemCount) {
        Intrinsics.checkNotNullParameter(shoppingTime, "shoppingTime");
        Intrinsics.checkNotNullParameter(completeShoppingTime, "completeShoppingTime");
        this.shoppingTime = shoppingTime;
        this.completeShoppingTime = completeShoppingTime;
        this.orderSize = orderSize;
        this.itemCount = itemCount;
    }

    /**
     * A static nested class, so holders keep no reference to the item that created them.
     */
    public static final class ShoppingTimeHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public ShoppingTimeHolder(View containerView, FlexibleAdapter<IFlexible<?>> adapter) {
            super(containerView, adapter, true);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = containerView;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Returns the cached view or searches under containerView and caches the result. A null
         * result reads as a miss, so that id is searched for again on the next call.
         */
        public View _$_findCachedViewById(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view != null) {
                return view;
            }
            View containerView = getContainerView();
            if (containerView == null) {
                return null;
            }
            View findViewById = containerView.findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_details_shopping_time_item_view;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new ShoppingTimeHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                               RecyclerView.ViewHolder viewHolder,
                               int position,
                               List payloads) {
        ShoppingTimeHolder holder = (ShoppingTimeHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        String shoppingTime = this.shoppingTime;
        String completeShoppingTime = this.completeShoppingTime;
        OrderSize orderSize = this.orderSize;
        Integer itemCount = this.itemCount;
        Intrinsics.checkNotNullParameter(shoppingTime, "shoppingTime");
        Intrinsics.checkNotNullParameter(completeShoppingTime, "completeShoppingTime");
        ((ImageView) holder._$_findCachedViewById(R.id.iconView)).setImageResource(R.drawable.store_dot);
        // The store icon and blue line are the same for every row, whatever the data.
        holder._$_findCachedViewById(R.id.verticalLineView).setBackgroundResource(R.color.sw_blue_100);
        ((TripDetailsBaseItemView) holder._$_findCachedViewById(R.id.tripTimeInfo))
                .setValueText(app.util.AppUtilsKt.getStringFromContentArgs(holder, R.string.picker_trip_shopping_time_in_minutes, shoppingTime));
        ((TripDetailsBaseItemView) holder._$_findCachedViewById(R.id.userInfo))
                .setLabelText(app.util.AppUtilsKt.getStringFromContentArgs(holder, R.string.picker_trip_complete_shopping_by, completeShoppingTime));
        TextView orderSizeView = (TextView) holder._$_findCachedViewById(R.id.orderSize);
        // Holders are recycled, so setVisible must run on every bind. Otherwise a view hidden by
        // an earlier null value would stay hidden.
        if (orderSize != null) {
            orderSizeView.setText(app.util.AppUtilsKt.getStringResId(orderSize));
            app.util.AppUtilsKt.setVisible(orderSizeView);
        } else {
            app.util.AppUtilsKt.setGone(orderSizeView);
        }
        TextView amountItemsView = (TextView) holder._$_findCachedViewById(R.id.amountItems);
        // The count both selects the plural form and fills its placeholder. For example, 3 picks
        // the form for 3 and inserts 3 into it.
        if (itemCount != null) {
            int count = itemCount.intValue();
            amountItemsView.setText(app.util.AppUtilsKt.getPluralStringFromView(amountItemsView, R.plurals.trip_item_amount_plural, count, Integer.valueOf(count)));
            app.util.AppUtilsKt.setVisible(amountItemsView);
        } else {
            app.util.AppUtilsKt.setGone(amountItemsView);
        }
    }

    @Override
    public boolean equals(Object other) {

        // If this and other are the same object, equals returns true at once without comparing
        // fields.
        if (this != other) {
            if (other instanceof TripDetailsShoppingTimeView) {
                TripDetailsShoppingTimeView that = (TripDetailsShoppingTimeView) other;
                if ((Intrinsics.areEqual(this.shoppingTime, that.shoppingTime)) &&
                        (Intrinsics.areEqual(this.completeShoppingTime, that.completeShoppingTime)) &&
                        Intrinsics.areEqual(this.orderSize, that.orderSize) &&
                        (Intrinsics.areEqual(this.itemCount, that.itemCount))) {
                    return true;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields as ((a·31 + b)·31 + c)·31 + d, with a null field contributing 0. For
        // example, with fields hashing to 1, 2, 0 and 0 the result is ((1·31 + 2)·31 + 0)·31 + 0 =
        // 31713.
        int hash = (this.shoppingTime != null ? this.shoppingTime.hashCode() : 0) * 31;
        hash = (hash + (this.completeShoppingTime != null ? this.completeShoppingTime.hashCode() : 0)) * 31;
        hash = (hash + (this.orderSize != null ? this.orderSize.hashCode() : 0)) * 31;
        return hash + (this.itemCount != null ? this.itemCount.hashCode() : 0);

    }

    @Override
    public String toString() {
        // Lists all four fields in declaration order, including null ones.
        return "TripDetailsShoppingTimeView(shoppingTime=" + this.shoppingTime + ", completeShoppingTime=" +
                this.completeShoppingTime + ", orderSize=" + this.orderSize + ", itemCount=" +
                this.itemCount + ")";
    }
}
