/*
 * Turns one EventProgress into a FlexibleAdapter list row that inflates item_incentive_events and
 * shows the progress in the row's IncentiveView card. The adapter calls createViewHolder to wrap
 * the inflated view in an EventProgressHolder. It then calls bindViewHolder, which finds the
 * IncentiveView through the holder's lazily built view cache and hands it the stored
 * EventProgress.
 */
package app.incentive.events;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.incentive.EventProgress;
import com.miroro.sparkdriver.ui.view.IncentiveView;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class EventProgressItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Set once in the constructor and never null; hashCode, equality and the bound card content
     * all come from it.
     */
    public final EventProgress eventProgress;

    public EventProgressItem(EventProgress earningProgress) {
        Intrinsics.checkNotNullParameter(earningProgress, "earningProgress");
        this.eventProgress = earningProgress;
    }

    @Override
    public boolean equals(Object other) {
        // Two rows are equal only when the other object is also an EventProgressItem and both
        // wrapped EventProgress hash codes match; the EventProgress objects themselves are never
        // compared.
        if (!(other instanceof EventProgressItem) || hashCode() != other.hashCode()) {
            return false;
        }
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_incentive_events;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        return new EventProgressHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        // Taken straight from the wrapped EventProgress, so equals follows whatever hashCode
        // EventProgress defines.
        return this.eventProgress.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        EventProgressHolder holder = (EventProgressHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        EventProgress eventProgress = this.eventProgress;
        Intrinsics.checkNotNullParameter(eventProgress, "eventProgress");
        int incentiveViewId = R.id.incentiveView;
        // Look the card view up through the holder's view cache
        if (holder._$_findViewCache == null) {
            // The map is created on the first bind of this holder, and later binds of the same
            // recycled holder reuse it.
            holder._$_findViewCache = new HashMap<>();
        }
        View view = (View) holder._$_findViewCache.get(incentiveViewId);
        if (view == null) {
            View containerView = holder.getContainerView();
            if (containerView == null) {
                view = null;
            } else {
                view = containerView.findViewById(incentiveViewId);
                // Storing the result means findViewById runs once per holder rather than on every
                // bind.
                holder._$_findViewCache.put(incentiveViewId, view);
            }
        }
        ((IncentiveView) view).setDataToIncentiveCardDetails(eventProgress);
    }

    /**
     * Inner (non-static) class, so each holder also keeps a reference to the item that created it;
     * only bindViewHolder fills its view cache.
     */
    public final class EventProgressHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public EventProgressHolder(View view, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }
    }
}
