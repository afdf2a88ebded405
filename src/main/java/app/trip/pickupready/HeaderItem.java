/*
 * Flexible adapter header row for the Orders to Pickup list. It keeps the status group,
 * fulfillment type, pickup instructions, a description and a careful-loading flag given by its
 * creator, and bindViewHolder picks the title and whether the description group shows from them.
 * The nested view holder caches looked-up views by id so repeated binds avoid repeated
 * findViewById calls.
 */
package app.trip.pickupready;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.FulfillmentType;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class HeaderItem extends AbstractHeaderItem {
    public final String descriptionText;
    public final FulfillmentType fulfillmentType;
    public final String instructions;
    public final boolean loadItemsCarefully;
    public final TaskStatusType taskStatus;

    public final class HeaderViewHolder extends FlexibleViewHolder {
        /**
         * Created lazily on the first lookup; maps view ids to the views found.
         */
        public HashMap _$_findViewCache;
        public final View containerView;

        public HeaderViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * A cached null reads back as a miss, so an id missing from the layout is searched again
         * on every call; a null container returns null without caching anything.
         */
        public View _$_findCachedViewById(int i) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(i);
                this._$_findViewCache.put(Integer.valueOf(i), view);
            }
            return view;
        }

        // flag of the item that created this holder
        public boolean isLoadItemsCarefully() {
            return loadItemsCarefully;
        }
    }

    public HeaderItem(TaskStatusType taskStatusType, FulfillmentType fulfillmentType, String instructions, String descriptionText, boolean loadItemsCarefully) {
        this.taskStatus = taskStatusType;
        this.fulfillmentType = fulfillmentType;
        this.instructions = instructions;
        this.descriptionText = descriptionText;
        this.loadItemsCarefully = loadItemsCarefully;
    }

    @Override
    public boolean equals(Object obj) {
        // Only fulfillmentType counts, so headers for different status groups with the same
        // fulfillment type compare equal; hashCode uses the same field and the two must stay in
        // step.
        return obj instanceof HeaderItem && this.fulfillmentType == ((HeaderItem) obj).fulfillmentType;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new HeaderViewHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_order_to_pickup_header;
    }

    @Override
    public int hashCode() {
        return this.fulfillmentType.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        TaskStatusType taskStatusType = this.taskStatus;
        FulfillmentType fulfillmentType = this.fulfillmentType;
        String instructions = this.instructions;
        String description = this.descriptionText;
        // Branch order matters: the status check comes before the fulfillment type, so a
        // REASSIGNED group shows the reassigned title with no description even for curbside trips.
        if (taskStatusType == TaskStatusType.REASSIGNED) {
            ((TextView) headerViewHolder._$_findCachedViewById(R.id.title)).setText(R.string.reassigned_orders);
            Group group = (Group) headerViewHolder._$_findCachedViewById(R.id.descriptionGroup);
            AppUtilsKt.setGone(group);
        } else if (fulfillmentType != FulfillmentType.CURBSIDE) {
            TextView textView = (TextView) headerViewHolder._$_findCachedViewById(R.id.title);
            textView.setText(AppUtilsKt.getStringFromContent(headerViewHolder, R.string.pickup_instructions));
            if (instructions != null) {
                TextView textView2 = (TextView) headerViewHolder._$_findCachedViewById(R.id.descriptionText);
                textView2.setText(instructions);
                Group group2 = (Group) headerViewHolder._$_findCachedViewById(R.id.descriptionGroup);
                AppUtilsKt.setVisible(group2);
            } else {
                // Hiding on every path is needed because holders are recycled and could still show
                // an earlier row's description.
                AppUtilsKt.setGone((Group) headerViewHolder._$_findCachedViewById(R.id.descriptionGroup));
            }
        } else if (this.loadItemsCarefully) {
            ((TextView) headerViewHolder._$_findCachedViewById(R.id.title)).setText(R.string.load_items_carefully);
            Group group3 = (Group) headerViewHolder._$_findCachedViewById(R.id.descriptionGroup);
            AppUtilsKt.setGone(group3);
        } else {
            ((TextView) headerViewHolder._$_findCachedViewById(R.id.title)).setText(R.string.order_to_pick_up_header_title);
            // Plain curbside shows the description, which TripDataConsumer fills with the trip's
            // wait-time message; for example CURBSIDE, not careful, description null gives the
            // header title with the description group gone.
            if (description != null) {
                TextView textView3 = (TextView) headerViewHolder._$_findCachedViewById(R.id.descriptionText);
                textView3.setText(description);
                Group group4 = (Group) headerViewHolder._$_findCachedViewById(R.id.descriptionGroup);
                AppUtilsKt.setVisible(group4);
            } else {
                AppUtilsKt.setGone((Group) headerViewHolder._$_findCachedViewById(R.id.descriptionGroup));
            }
        }
    }
}
