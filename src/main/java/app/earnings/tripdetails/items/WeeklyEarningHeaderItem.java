/*
 * Header row that shows a title taken from a string resource id. The item keeps only that id.
 * bindViewHolder looks up the title TextView through the holder's view map and sets its text from
 * the id. Equality and hash both use the id, so two headers with the same title resource are the
 * same item to the adapter.
 */
package app.earnings.tripdetails.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

public final class WeeklyEarningHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
    /**
     * String resource id passed to TextView.setText(int).
     */
    public final int titleRes;

    public static final class WeeklyEarningHeaderHolder extends eu.davidea.viewholders.FlexibleViewHolder {
        /**
         * Filled by WeeklyEarningHeaderItem.bindViewHolder, not by a method on the holder.
         */
        public HashMap viewCache;
        public final View containerView;

        public WeeklyEarningHeaderHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }

    public WeeklyEarningHeaderItem(int titleRes) {
        this.titleRes = titleRes;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new WeeklyEarningHeaderHolder(view, flexibleAdapter);
    }

    @Override
    public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        WeeklyEarningHeaderHolder weeklyEarningHeaderHolder = (WeeklyEarningHeaderHolder) viewHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weeklyEarningHeaderHolder, "holder");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
        int titleRes = this.titleRes;
        int title = R.id.title;
        // Looks the title view up through the holder's view cache
        if (weeklyEarningHeaderHolder.viewCache == null) {
            weeklyEarningHeaderHolder.viewCache = new HashMap();
        }
        // A stored null counts as a miss, so findViewById runs again; with no container the view
        // stays null and nothing is stored.
        View view = (View) weeklyEarningHeaderHolder.viewCache.get(Integer.valueOf(title));
        if (view == null) {
            View containerView = weeklyEarningHeaderHolder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(title);
                weeklyEarningHeaderHolder.viewCache.put(Integer.valueOf(title), view);
            }
        }
        ((TextView) view).setText(titleRes);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares resource ids: two items built with the same string id are equal.
        return (obj instanceof WeeklyEarningHeaderItem) && this.titleRes == ((WeeklyEarningHeaderItem) obj).titleRes;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.weekly_earning_header_item;
    }

    @Override
    public int hashCode() {
        // The resource id itself is the hash.
        return this.titleRes;
    }
}
