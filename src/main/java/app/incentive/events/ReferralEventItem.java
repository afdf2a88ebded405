/*
 * Turns one EventProgress plus an expired flag into a list row on the same item_incentive_events
 * layout as EventProgressItem. bindViewHolder first fills the IncentiveView card with the progress
 * and then replaces its icon: the expired referral-invite drawable when isReferralExpired is true,
 * and the plain invite drawable when it is false. ReferralEventHolder.findCachedViewById supplies
 * each view, searching for an id once and keeping the result for that holder.
 */
package app.incentive.events;

import android.content.Context;
import android.graphics.drawable.Drawable;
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

public final class ReferralEventItem extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem {
    public final EventProgress eventProgress;
    /**
     * Only chooses the icon in bindViewHolder; it takes no part in hashCode or equals, so two
     * items with the same progress but different flags compare equal.
     */
    public final boolean isReferralExpired;

    public ReferralEventItem(EventProgress earningProgress, boolean isReferralExpired) {
        Intrinsics.checkNotNullParameter(earningProgress, "earningProgress");
        this.eventProgress = earningProgress;
        this.isReferralExpired = isReferralExpired;
    }

    @Override
    public boolean equals(Object other) {
        // Equal when the other object is a ReferralEventItem whose EventProgress has the same hash
        // code.
        if (!(other instanceof ReferralEventItem) || hashCode() != other.hashCode()) {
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
        return new ReferralEventHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.eventProgress.hashCode();
    }

    @Override
    public void bindViewHolder(FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ReferralEventHolder holder = (ReferralEventHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        EventProgress eventProgress = this.eventProgress;
        boolean isReferralExpired = this.isReferralExpired;
        Intrinsics.checkNotNullParameter(eventProgress, "eventProgress");
        ((IncentiveView) holder.findCachedViewById(R.id.incentiveView)).setDataToIncentiveCardDetails(eventProgress);
        // Example: isReferralExpired true selects ic_icon_referral_invite_expired, false selects
        // ic_referral_invite.
        int inviteIconId = isReferralExpired ? R.drawable.ic_icon_referral_invite_expired : R.drawable.ic_referral_invite;
        IncentiveView incentiveView = (IncentiveView) holder.findCachedViewById(R.id.incentiveView);
        Intrinsics.checkNotNullExpressionValue(incentiveView, "incentiveView");
        Context context = incentiveView.getContext();
        // Context.getDrawable may return null; the icon is replaced only when a drawable loaded,
        // otherwise the card keeps the icon it already had.
        Drawable drawable = context.getDrawable(inviteIconId);
        if (drawable != null) {
            // Same cached lookup as above, so this returns the view already found for
            // R.id.incentiveView without another findViewById.
            IncentiveView iconView = (IncentiveView) holder.findCachedViewById(R.id.incentiveView);
            Intrinsics.checkNotNullExpressionValue(drawable, "it");
            iconView.setIcon(drawable);
        }
    }

    public final class ReferralEventHolder extends FlexibleViewHolder {
        public HashMap _$_findViewCache;
        public final View containerView;

        public ReferralEventHolder(View view, FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            Intrinsics.checkNotNullParameter(view, "containerView");
            Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Returns the child view with this id, searching the container once and storing the result
         * under the boxed id; returns null without caching when there is no container view. A null
         * result from findViewById is stored too, but because get then returns null, the search
         * repeats on the next call.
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
}
