/*
 * List header that shows how many orders are being returned and one of two explanatory texts
 * chosen by delivery priority. The adapter gets a HeaderViewHolder from createViewHolder for the
 * layout named by getLayoutRes, then calls bindViewHolder to fill in the title and description.
 * Views are found through the holder's id-keyed cache, so each id found in the layout is searched
 * only once per holder. Equality and hashing depend on the order count alone.
 */
package app.trip.returnflow.item;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.DeliveryPriority;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import java.util.HashMap;
import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class ReturnOrderHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    /**
     * Used both in the title text and as the sole basis of equals and hashCode.
     */
    public final int orderCount;
    public final DeliveryPriority priority;

    public ReturnOrderHeaderItem(int orderCount, DeliveryPriority deliveryPriority) {
        Intrinsics.checkNotNullParameter(deliveryPriority, "deliveryPriority");
        this.orderCount = orderCount;
        this.priority = deliveryPriority;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        // Unchecked cast: this item must only be bound to holders made by its own
        // createViewHolder.
        HeaderViewHolder viewHolder = (HeaderViewHolder) holder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        int orderCount = this.orderCount;
        DeliveryPriority deliveryPriority = this.priority;
        Intrinsics.checkNotNullParameter(deliveryPriority, "deliveryPriority");
        TextView title = (TextView) viewHolder.findViewCached(R.id.title);
        Intrinsics.checkNotNullExpressionValue(title, "title");
        // The count both selects the plural form and fills its placeholder; for example, 3 picks
        // the form for 3 and formats 3 into it.
        title.setText(AppUtilsKt.getPluralStringFromContent(viewHolder, R.plurals.reassigned_orders_amount, orderCount, Integer.valueOf(orderCount)));
        TextView description = (TextView) viewHolder.findViewCached(R.id.description);
        Intrinsics.checkNotNullExpressionValue(description, "description");
        // Branches on the constant's declaration position, so reordering DeliveryPriority changes
        // the text shown: position 0 gets the reject warning and position 1 the drop-off
        // description.
        int ordinal = deliveryPriority.ordinal();
        String stringFromContent;
        switch (ordinal) {
            case 0:
                stringFromContent = AppUtilsKt.getStringFromContent(viewHolder, R.string.reject_warning);
                break;
            case 1:
                stringFromContent = AppUtilsKt.getStringFromContent(viewHolder, R.string.trip_drop_off_description);
                break;
            default:
                // Any DeliveryPriority constant past position 1 would reach this throw while
                // binding.
                throw new NoWhenBranchMatchedException();
        }
        description.setText(stringFromContent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_return_order_header;
    }

    @Override
    public boolean equals(Object other) {
        // Priority is ignored, so two headers with the same count but different priorities compare
        // equal.
        return (other instanceof ReturnOrderHeaderItem) && orderCount == ((ReturnOrderHeaderItem) other).orderCount;
    }

    @Override
    public int hashCode() {
        // Returning the count keeps the hash in step with the count-only equals.
        return orderCount;
    }

    public final class HeaderViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Created on first lookup; an id whose search found nothing is stored as null, which the
         * next lookup treats as a miss and searches again.
         */
        public HashMap viewCache;
        public final View itemContainer;

        public HeaderViewHolder(View containerView, FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            Intrinsics.checkNotNullParameter(containerView, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.itemContainer = containerView;
        }

        public View getItemView() {
            return itemContainer;
        }

        public View findViewCached(int viewResId) {
            if (viewCache == null) {
                viewCache = new HashMap<>();
            }
            View value = (View) viewCache.get(viewResId);
            if (value == null) {
                View itemView = getItemView();
                if (itemView == null) {
                    return null;
                }
                value = itemView.findViewById(viewResId);
                viewCache.put(viewResId, value);
            }
            return value;
        }
    }
}
