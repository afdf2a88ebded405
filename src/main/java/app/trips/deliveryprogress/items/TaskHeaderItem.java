/*
 * Builds one header row for a FlexibleAdapter task list and fills its text when bound. The text
 * comes from a fixed title resource if one is given; otherwise it comes from a string or plural
 * picked by the ordinal of the task status, with the amount as the count. Equality and hashing
 * look only at the status, so the adapter treats two headers with the same status as the same
 * header, whatever their amounts. The nested holder keeps a per-holder map from view id to view,
 * so repeated binds avoid searching the layout again.
 */
package app.trips.deliveryprogress.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.TaskStatusType;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class TaskHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {

    /**
     * Each of these three may be null; bindViewHolder writes header text only when titleResId is
     * set, or when both status and amount are set.
     */
    public final Integer titleResId;
    public final TaskStatusType status;
    public final Integer amount;

    public TaskHeaderItem() {
        this(null, null, null, 7);
    }

    /**
     * Bit mask defaultsMask drops arguments: 1 clears titleResId, 2 clears status, 4 clears amount.
     * For example, 7 (1|2|4) nulls all three, which is what the no-arg constructor passes.
     */
    public TaskHeaderItem(Integer titleResId, TaskStatusType taskStatusType, Integer amount, int defaultsMask) {
        titleResId = (defaultsMask & 1) != 0 ? null : titleResId;
        taskStatusType = (defaultsMask & 2) != 0 ? null : taskStatusType;
        amount = (defaultsMask & 4) != 0 ? null : amount;
        this.titleResId = titleResId;
        this.status = taskStatusType;
        this.amount = amount;
        // Tells the adapter this header is not enabled and starts out shown.
        this.mEnabled = false;
        this.mHidden = false;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new TaskHeaderHolder(view, flexibleAdapter);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.task_header_list_item;
    }

    @Override
    public int hashCode() {
        // Uses only status, to match equals; a header with no status hashes to 0.
        TaskStatusType taskStatusType = this.status;
        return taskStatusType != null ? taskStatusType.hashCode() : 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Enum values are singletons, so == compares status by identity; title and amount are
        // ignored, and two headers with null status are equal.
        return obj instanceof TaskHeaderItem && this.status == ((TaskHeaderItem) obj).status;
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        TaskHeaderHolder taskHeaderHolder = (TaskHeaderHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(taskHeaderHolder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        TaskStatusType taskStatusType = this.status;
        Integer num = this.amount;
        Number ksBind = this.titleResId;
        TextView textView = (TextView) taskHeaderHolder.findCachedView(R.id.taskHeader);
        View rejectWarning = taskHeaderHolder.findCachedView(R.id.rejectWarning);
        Intrinsics.checkNotNullExpressionValue(rejectWarning, "rejectWarning");
        // Holders are recycled, so the warning is hidden on every bind; a holder that last showed
        // a rejected header would otherwise keep showing it.
        rejectWarning.setVisibility(View.GONE);
        // A title resource wins: status and amount are then ignored entirely.
        if (ksBind != null) {
            textView.setText(app.util.AppUtilsKt.getStringFromView(textView, ksBind.intValue()));
        } else if (!(taskStatusType == null || num == null)) {
            String bind;
            // Header text is chosen by the ordinal of the task status
            switch (taskStatusType.ordinal()) {
                case 1:
                    bind = app.util.AppUtilsKt.getStringFromContent(taskHeaderHolder, R.string.orders_in_progress);
                    break;
                case 5:
                case 8:
                    // The count picks the plural form and is also passed as the format argument;
                    // for example, 3 selects the form for 3 and fills it in as "3".
                    bind = app.util.AppUtilsKt.getPluralStringFromContent(taskHeaderHolder, R.plurals.completed_orders_amount, num.intValue(), num);
                    break;
                case 12:
                    bind = app.util.AppUtilsKt.getPluralStringFromContent(taskHeaderHolder, R.plurals.reassigned_orders_amount, num.intValue(), num);
                    break;
                case 6:
                case 14:
                    // Only the statuses at ordinals 6 and 14 show rejectWarning. Every other
                    // header has it hidden above.
                    app.util.AppUtilsKt.setVisible(rejectWarning);
                    bind = taskHeaderHolder.formatAmount(R.plurals.rejected_orders_amount, num.intValue());
                    break;
                default:
                    // Every ordinal not listed above, including 0, gets the upcoming-orders
                    // plural.
                    bind = taskHeaderHolder.formatAmount(R.plurals.upcoming_orders_amount, num.intValue());
                    break;
            }
            textView.setText(bind);
        }
    }

    public static final class TaskHeaderHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Created lazily on the first lookup and never cleared for the life of the holder.
         */
        public HashMap<Integer, View> viewCache;
        public final View rootView;

        public TaskHeaderHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.rootView = view;
        }

        public View getRootView() {
            return this.rootView;
        }

        /**
         * Returns an empty string when num is null; the callers above pass an unboxed int, which
         * is boxed again and so is never null here.
         */
        public final String formatAmount(int i, Integer num) {
            String pluralStringFromContent;
            if (num != null) {
                int intValue = num.intValue();
                pluralStringFromContent = app.util.AppUtilsKt.getPluralStringFromContent(this, i, intValue, num);
            } else {
                pluralStringFromContent = "";
            }
            return pluralStringFromContent;
        }

        public View findCachedView(int i) {
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = this.viewCache.get(i);
            // A null result stored by an earlier lookup counts as a miss, so ids that were not
            // found are searched again on each call.
            if (view != null) {
                return view;
            }
            View rootView2 = getRootView();
            // Without a root view there is nothing to search, so null is returned and nothing is
            // cached.
            if (rootView2 == null) {
                return null;
            }
            View findViewById = rootView2.findViewById(i);
            this.viewCache.put(i, findViewById);
            return findViewById;
        }
    }
}
