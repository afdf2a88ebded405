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

import q1.a.b.f;
import q1.a.c.c;

import t1.m.c.k;

/**
 * Referral card row whose invite icon depends on isReferralExpired. equals and hashCode use only
 * eventProgress, so the expiry flag does not affect equality.
 */
public final class ReferralEventItem extends q1.a.b.k.a {
    public final EventProgress eventProgress;
    public final boolean isReferralExpired;

    public ReferralEventItem(EventProgress earningProgress, boolean isReferralExpired) {
        k.e(earningProgress, "earningProgress");
        this.eventProgress = earningProgress;
        this.isReferralExpired = isReferralExpired;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ReferralEventItem) || hashCode() != other.hashCode()) {
            return false;
        }
        return true;
    }

    @Override
    public int a() {
        return R.layout.item_incentive_events;
    }

    @Override
    public RecyclerView.ViewHolder f(View view, f flexibleAdapter) {
        k.e(view, "view");
        k.e(flexibleAdapter, "adapter");
        return new ReferralEventHolder(view, flexibleAdapter);
    }

    @Override
    public int hashCode() {
        return this.eventProgress.hashCode();
    }

    @Override
    public void i(f flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
        ReferralEventHolder holder = (ReferralEventHolder) viewHolder;
        k.e(holder, "holder");
        EventProgress eventProgress = this.eventProgress;
        boolean isReferralExpired = this.isReferralExpired;
        k.e(eventProgress, "eventProgress");
        ((IncentiveView) holder.findCachedViewById(R.id.incentiveView)).setDataToIncentiveCardDetails(eventProgress);
        // Expired referrals get the expired invite icon, all others the regular one.
        int inviteIconId = isReferralExpired ? R.drawable.ic_icon_referral_invite_expired : R.drawable.ic_referral_invite;
        IncentiveView incentiveView = (IncentiveView) holder.findCachedViewById(R.id.incentiveView);
        k.d(incentiveView, "incentiveView");
        Context context = incentiveView.getContext();
        Object lock = m1.k.b.a.a;
        Drawable drawable = context.getDrawable(inviteIconId);
        // When getDrawable returns null, this bind sets no icon.
        if (drawable != null) {
            IncentiveView iconView = (IncentiveView) holder.findCachedViewById(R.id.incentiveView);
            k.d(drawable, "it");
            iconView.setIcon(drawable);
        }
    }

    public final class ReferralEventHolder extends c {
        public HashMap _$_findViewCache;
        public final View containerView;

        public ReferralEventHolder(View view, f<q1.a.b.k.f<?>> flexibleAdapter) {
            super(view, flexibleAdapter, true);
            k.e(view, "containerView");
            k.e(flexibleAdapter, "adapter");
            this.containerView = view;
        }

        public View getContainerView() {
            return this.containerView;
        }

        /**
         * Finds each view once per id and keeps it in _$_findViewCache. Returns null when there is
         * no container view. A null result is stored but still counts as a miss, so it is looked
         * up again on the next call.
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
