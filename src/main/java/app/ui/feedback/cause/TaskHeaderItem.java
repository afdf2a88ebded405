/*
 * Builds the section header shown above the task's order row on the feedback screen. It is a
 * flexible adapter header item that cannot be clicked or selected. Its holder caches child views
 * by id, the same way OrderItem2's holder does. bindViewHolder sets the header text to white. It
 * then chooses between a "rejected orders" and a "completed orders" plural string, depending on
 * whether the task is rejected. Equality and hashing depend only on the task, so one header
 * instance per task is enough for the adapter to group rows.
 */
package app.ui.feedback.cause;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Task;

import java.util.HashMap;
import java.util.List;

import androidx.core.content.ContextCompat;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.FlexibleViewHolder;
import kotlin.jvm.internal.Intrinsics;

public final class TaskHeaderItem extends AbstractHeaderItem {

    public final Task task;

    /**
     * Header holder. The third super argument, true, is the flexible adapter's sticky-header flag,
     * unlike the false used by the order row holder.
     */
    public static final class TaskHeaderViewHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public TaskHeaderViewHolder(View view, FlexibleAdapter<?> adapter) {
            super(view, adapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return containerView;
        }

        /**
         * Looks up a child view once per id and serves it from the map afterwards. A null result
         * is stored, so the lookup repeats on the next call. The method returns null only when
         * there is no container view.
         */
        public View _$_findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View root = getContainerView();
                if (root == null) {
                    return null;
                }
                view = root.findViewById(id);
                this._$_findViewCache.put(id, view);
            }
            return view;
        }
    }

    public TaskHeaderItem(Task task) {
        super();
        Intrinsics.checkNotNullParameter(task, "task");
        this.task = task;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.task_header_list_item;
    }

    @Override
    public TaskHeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        return new TaskHeaderViewHolder(view, adapter);
    }

    /**
     * Disabled and not selectable, so taps and selection in the adapter pass over the header.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, RecyclerView.ViewHolder holder, int position, List payloads) {
        TaskHeaderViewHolder holder2 = (TaskHeaderViewHolder) holder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder2, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        Task task = this.task;
        Intrinsics.checkNotNullParameter(task, "task");
        TextView taskHeader = (TextView) holder2._$_findCachedViewById(R.id.taskHeader);
        // The color is set on every bind, so a recycled header view always ends up white.
        taskHeader.setTextColor(ContextCompat.getColor(holder2.containerView.getContext(), R.color.white));
        // Rejected tasks get the rejected-orders wording and all others the completed wording.
        // Only this choice changes between tasks.
        if (app.delivery.util.DeliveryExtensionsKt.isRejected(task)) {
            TextView taskHeader2 = (TextView) holder2._$_findCachedViewById(R.id.taskHeader);
            Intrinsics.checkNotNullExpressionValue(taskHeader2, "taskHeader");
            // The count is fixed at 1, both as the plural quantity and as the format argument.
            // This matches the single order row that FeedbackListConsumer places under this
            // header.
            taskHeader2.setText(AppUtilsKt.getPluralStringFromContent(holder2, R.plurals.rejected_orders_amount, 1, 1));
        } else {
            TextView taskHeader3 = (TextView) holder2._$_findCachedViewById(R.id.taskHeader);
            Intrinsics.checkNotNullExpressionValue(taskHeader3, "taskHeader");
            taskHeader3.setText(AppUtilsKt.getPluralStringFromContent(holder2, R.plurals.completed_orders_amount, 1, 1));
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the task, consistent with hashCode below.
        return (obj instanceof TaskHeaderItem) && Intrinsics.areEqual(this.task, ((TaskHeaderItem) obj).task);
    }

    @Override
    public int hashCode() {
        return this.task.hashCode();
    }
}
