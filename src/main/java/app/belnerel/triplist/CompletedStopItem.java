/*
 * Shows one finished stop as a FlexibleAdapter row, placed in the section of a trip header. The
 * adapter calls getLayoutRes to inflate the row and createViewHolder to wrap it. It then calls
 * bindViewHolder, which fills in the stop number, a time or "skipped" text, a container count and
 * a short address from the task. A DDU_SC task whose delivery status is REJECTED is shown as
 * skipped: it gets a dash in place of a count, the skipped text, and red text in place of green.
 * Equality and hash depend only on the task, so the trip type and header do not affect whether two
 * rows match.
 */
package app.belnerel.triplist;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.items.TripHeaderItem;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.swift.belnerel.model.BelnerelTask;
import com.miroro.swift.belnerel.model.TripType;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedStopItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
    /**
     * The task is the source of every bound value and the only field used by equals and hashCode.
     */
    public final BelnerelTask task;
    public final TripType tripType;

    /**
     * The header passed here becomes the section header this row is grouped under.
     */
    public CompletedStopItem(BelnerelTask task, TripType tripType, TripHeaderItem tripListHeader) {
        super(tripListHeader);
        this.task = task;
        this.tripType = tripType;
    }

    /**
     * Holds the inflated row and caches child views by id, so binding this holder again does not
     * repeat the findViewById calls.
     */
    public final class CompletedStopViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        public HashMap<Integer, View> cachedViews;
        public final View containerView;

        public CompletedStopViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        // A rejected DDU pickup is shown as skipped.
        public final boolean isRejected(TripType type, BelnerelTask task) {
            // The constant is compared first, so if fromName returns null the result is simply
            // false and the row is not treated as rejected.
            return TripType.DDU_SC == type && TaskStatusType.REJECTED == TaskStatusType.fromName(task.getDeliveryStatus());
        }

        public View getContainerView() {
            return this.containerView;
        }

        // Looks up a child view once and caches it by id.
        public View findViewByIdCached(int id) {
            // The map is created lazily, on the first lookup.
            if (this.cachedViews == null) {
                this.cachedViews = new HashMap<>();
            }
            View view = this.cachedViews.get(id);
            // A cached null is looked up again, so an id missing from the layout is searched for
            // on every call and is not remembered as absent.
            if (view == null) {
                View container = getContainerView();
                // The container is assigned in the constructor; if it is null, this returns null
                // and nothing is cached.
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this.cachedViews.put(id, view);
            }
            return view;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.belnerel_completed_stop_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new CompletedStopViewHolder(view, flexibleAdapter);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CompletedStopItem) {
            // areEqual compares with equals and also accepts two null tasks as equal.
            return Intrinsics.areEqual(this.task, ((CompletedStopItem) obj).task);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // This matches equals by hashing only the task, which keeps equal items in the same hash
        // bucket.
        return this.task.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        CompletedStopViewHolder completedStopViewHolder = (CompletedStopViewHolder) viewHolder;
        BelnerelTask belnerelTask = this.task;
        TripType tripType = this.tripType;
        TextView textView = (TextView) completedStopViewHolder.findViewByIdCached(R.id.stopNumberView);
        // The stop number comes from the task's drop number, formatted by the stop_number_view
        // string.
        textView.setText(app.util.AppUtilsKt.getStringFromContentArgs(completedStopViewHolder, R.string.stop_number_view, belnerelTask.getDropNumber()));
        // The rejected check is run three times with the same arguments and gives the same answer
        // each time: it picks the label, the count and the colour.
        if (completedStopViewHolder.isRejected(tripType, belnerelTask)) {
            TextView textView2 = (TextView) completedStopViewHolder.findViewByIdCached(R.id.injectionWindowInfoView);
            textView2.setText(app.util.AppUtilsKt.getStringFromContent(completedStopViewHolder, R.string.skipped));
        } else {
            TextView textView3 = (TextView) completedStopViewHolder.findViewByIdCached(R.id.injectionWindowInfoView);
            textView3.setText(belnerelTask.getDispatchedDateTime());
        }
        if (completedStopViewHolder.isRejected(tripType, belnerelTask)) {
            TextView textView4 = (TextView) completedStopViewHolder.findViewByIdCached(R.id.containerCountView);
            textView4.setText(app.util.AppUtilsKt.getStringFromContent(completedStopViewHolder, R.string.dash_container_for_pickup));
        } else {
            TextView textView5 = (TextView) completedStopViewHolder.findViewByIdCached(R.id.containerCountView);
            // The count is the number of order lines; for example, a task with 3 lines shows "3".
            textView5.setText(String.valueOf(belnerelTask.getOrderLines().size()));
        }
        // One colour is picked and applied to both the count view and the time view. The stop
        // number and address keep the colour set in the layout.
        int colorRes = completedStopViewHolder.isRejected(tripType, belnerelTask) ? R.color.sw_red : R.color.sw_green_100;
        TextView textView6 = (TextView) completedStopViewHolder.findViewByIdCached(R.id.containerCountView);
        textView6.setTextColor(androidx.core.content.ContextCompat.getColor(textView6.getContext(), colorRes));
        TextView textView7 = (TextView) completedStopViewHolder.findViewByIdCached(R.id.injectionWindowInfoView);
        textView7.setTextColor(androidx.core.content.ContextCompat.getColor(textView7.getContext(), colorRes));
        TextView textView8 = (TextView) completedStopViewHolder.findViewByIdCached(R.id.stopAddressView);
        // DDU_SC shows the pickup address and other trips show the customer address. This uses
        // the short address, not the full form used by the pending-stop row.
        textView8.setText(tripType == TripType.DDU_SC ? belnerelTask.getPickupLocation().getShortAddress() : belnerelTask.getCustomerInfo().getShortAddress());
    }
}
