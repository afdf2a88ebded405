/*
 * Builds the header for a trip in progress, a single line built from an associate count and a trip
 * count. The constructor marks the item disabled and not hidden. bindViewHolder looks up the
 * header text view through the holder's view cache inline, since this holder has no findView, and
 * fills it from a plurals resource. equals compares both counts and hashCode sums them.
 */
package app.trip.details.taskheader;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class TaskHeaderItem extends AbstractHeaderItem {
    /**
     * First format argument of the header text; not used to pick the plural form.
     */
    public final int associateCount;
    /**
     * Selects the plural form and is the second format argument.
     */
    public final int tripCount;

    public TaskHeaderItem(int associateCount, int tripCount) {
        this.associateCount = associateCount;
        this.tripCount = tripCount;
        // mEnabled and mHidden are inherited item flags; this header starts disabled and shown.
        this.mEnabled = false;
        this.mHidden = false;
    }

    /**
     * Both associateCount and tripCount are compared.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof TaskHeaderItem) && this.associateCount == ((TaskHeaderItem) obj).associateCount
                && this.tripCount == ((TaskHeaderItem) obj).tripCount;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.task_in_progress_header;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new TaskHeaderViewHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        // Sum keeps equal items with equal hashes; unequal pairs can collide, e.g. (1, 2) and (2,
        // 1) both give 3, which is still valid.
        return this.tripCount + this.associateCount;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        TaskHeaderViewHolder taskHeaderViewHolder = (TaskHeaderViewHolder) viewHolder;
        int associateCount = this.associateCount;
        int tripCount = this.tripCount;
        // Looks up the header text view through the holder's view cache.
        int taskHeader = R.id.taskHeader;
        // Same lazy cache logic as findView in the other holders, written out here and writing to
        // the holder's public viewCache field.
        if (taskHeaderViewHolder.viewCache == null) {
            taskHeaderViewHolder.viewCache = new HashMap();
        }
        View view = (View) taskHeaderViewHolder.viewCache.get(taskHeader);
        if (view == null) {
            View itemView = taskHeaderViewHolder.getItemView();
            if (itemView == null) {
                // No item view leaves view null, and the check below then throws instead of
                // calling setText on null.
                view = null;
            } else {
                view = itemView.findViewById(taskHeader);
                taskHeaderViewHolder.viewCache.put(taskHeader, view);
            }
        }
        TextView textView = (TextView) view;
        Intrinsics.checkNotNullExpressionValue(textView, "taskHeader");
        // Example: associateCount 2 and tripCount 1 select the quantity-1 form of
        // trip_in_progress_associate_title, formatted with 2 then 1.
        textView.setText(AppUtilsKt.getPluralStringFromContent(taskHeaderViewHolder, R.plurals.trip_in_progress_associate_title, tripCount, Integer.valueOf(associateCount), Integer.valueOf(tripCount)));
    }

    public static final class TaskHeaderViewHolder extends FlexibleViewHolder {
        /**
         * Public so bindViewHolder can create and fill it; null until the first bind.
         */
        public HashMap viewCache;
        public final View containerView;

        public TaskHeaderViewHolder(View view, FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            this.containerView = view;
        }

        public View getItemView() {
            return this.containerView;
        }
    }
}
