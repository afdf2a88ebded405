/*
 * Renders a drop-off row in a trip report: a delivery-at caption with the sort-center address, and
 * a vertical connector line whose visibility follows the lastItem flag. The adapter builds a
 * DropoffViewHolder around the inflated layout, then bindViewHolder writes into child views found
 * through the holder's id cache.
 */
package app.trip.report.items;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;

import java.util.HashMap;
import java.util.List;

import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class DropoffStopItem extends AbstractFlexibleItem {
    public final boolean lastItem;
    public final String sortCenterAddress;

    public final class DropoffViewHolder extends FlexibleViewHolder {
        /**
         * Per-holder map from view id to view, created on the first lookup.
         */
        public HashMap _$_findViewCache;

        public final View containerView;

        public DropoffViewHolder(View view, FlexibleAdapter<IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            this.containerView = view;
        }

        /**
         * Checks the cache, then falls back to findViewById and stores the result. A null result
         * is stored but reads as a miss, so that id is searched again next time.
         */
        public View findView(int i) {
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

        public View getContainerView() {
            return this.containerView;
        }
    }

    public DropoffStopItem(String sortCenterAddress, boolean lastItem) {
        this.sortCenterAddress = sortCenterAddress;
        this.lastItem = lastItem;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality rests only on the address hash, so two items with the same address are equal
        // whatever their lastItem flag.
        if (!(obj instanceof DropoffStopItem) || hashCode() != obj.hashCode()) {
            return false;
        }
        return true;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        return new DropoffViewHolder(view, flexibleAdapter);
    }

    /**
     * Hashes only the address and leaves lastItem out, matching equals.
     */
    @Override
    public int hashCode() {
        return this.sortCenterAddress.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
        DropoffViewHolder holder = (DropoffViewHolder) viewHolder;
        String str = this.sortCenterAddress;
        boolean isLastItem = this.lastItem;
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) holder.findView(R.id.stopDetailsView);
        tripDetailsBaseItemView.setLabelText(AppUtilsKt.getStringFromContent(holder, R.string.delivery_at));
        tripDetailsBaseItemView.setValueText(str);
        // The connector line shows only for the last item. Both branches set visibility because a
        // recycled holder may carry the other state.
        if (isLastItem) {
            View lineView = holder.findView(R.id.verticalLineView);
            AppUtilsKt.setVisible(lineView);
            return;
        }
        AppUtilsKt.setGone(holder.findView(R.id.verticalLineView));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.trip_report_stop_dropoff_point_view;
    }
}
