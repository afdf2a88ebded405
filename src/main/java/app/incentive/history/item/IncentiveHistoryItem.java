/*
 * Turns one IncentiveDetails into a history row on item_incentive_layout. bindViewHolder resets
 * the image to a placeholder and fills the IncentiveView through setDataForIncentiveHistory; for
 * the two referral config types it also swaps in the expired referral icon. Unlike the event
 * items, equality compares the wrapped details with areEqual. hashCode uses the same details, so
 * two equal items share a hash code whenever IncentiveDetails keeps equals and hashCode
 * consistent.
 */
package app.incentive.history.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.incentive.IncentiveConfigType;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetails;
import com.miroro.sparkdriver.ui.view.IncentiveView;

import java.util.HashMap;
import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

import kotlin.jvm.internal.Intrinsics;

public final class IncentiveHistoryItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    /**
     * Checked non-null in the constructor; the only input to equals, hashCode and the bound row
     * content.
     */
    public final IncentiveDetails incentiveDetails;

    /**
     * Static nested class, so unlike the event holders it holds no reference to its item; it
     * passes false as the third FlexibleViewHolder argument where the event holders pass true.
     */
    public static final class IncentiveHistoryItemHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public IncentiveHistoryItemHolder(View view, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, false);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Stores child views under their boxed id: the first call for an id runs findViewById on
         * the container, and later calls return the stored view. Returns null without caching when
         * the container view is null.
         */
        public View findCachedViewById(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap();
            }
            View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
            if (view == null) {
                View containerView = getContainerView();
                if (containerView == null) {
                    return null;
                }
                view = containerView.findViewById(id);
                this._$_findViewCache.put(Integer.valueOf(id), view);
            }
            return view;
        }
    }

    public IncentiveHistoryItem(IncentiveDetails incentiveHistoryItemData) {
        Intrinsics.checkNotNullParameter(incentiveHistoryItemData, "incentiveHistoryItemData");
        this.incentiveDetails = incentiveHistoryItemData;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof IncentiveHistoryItem) {
            // areEqual handles null and otherwise defers to IncentiveDetails.equals, so two rows
            // wrapping equal details are equal.
            return Intrinsics.areEqual(this.incentiveDetails, ((IncentiveHistoryItem) other).incentiveDetails);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        // A different layout from the event rows, which share item_incentive_events.
        return R.layout.item_incentive_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, FlexibleAdapter flexibleAdapter) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        // Each inflated view gets a fresh holder whose cache starts empty and fills on first
        // lookup.
        return new IncentiveHistoryItemHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.incentiveDetails.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        IncentiveHistoryItemHolder holder = (IncentiveHistoryItemHolder) viewHolder;
        Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(list, "payloads");
        IncentiveDetails incentiveDetails = this.incentiveDetails;
        Intrinsics.checkNotNullParameter(incentiveDetails, "incentiveListItemData");
        ((ImageView) holder.findCachedViewById(R.id.incentiveImage)).setImageResource(R.drawable.placeholder);
        ((IncentiveView) holder.findCachedViewById(R.id.incentiveViewItem)).setDataForIncentiveHistory(incentiveDetails);
        // Only the two referral config types get an icon here, and both always get the expired
        // invite icon. Every other type, including a null type, keeps the layout's own icon set above.
        IncentiveConfigType incentiveConfigType = incentiveDetails.getIncentiveConfigType();
        if (incentiveConfigType != null && (incentiveConfigType == IncentiveConfigType.REFERRED_DRIVER || incentiveConfigType == IncentiveConfigType.REFERRING_DRIVER)) {
            IncentiveView incentiveView = (IncentiveView) holder.findCachedViewById(R.id.incentiveViewItem);
            Intrinsics.checkNotNullExpressionValue(incentiveView, "incentiveViewItem");
            Context context = incentiveView.getContext();
            // getDrawable can return null; only a loaded drawable replaces the icon.
            Drawable drawable = context.getDrawable(R.drawable.ic_icon_referral_invite_expired);
            if (drawable != null) {
                // Fetched again through the cache, so this is the same view instance used at the
                // top of the block.
                IncentiveView iconView = (IncentiveView) holder.findCachedViewById(R.id.incentiveViewItem);
                Intrinsics.checkNotNullExpressionValue(drawable, "it");
                iconView.setIcon(drawable);
            }
        }
    }
}
