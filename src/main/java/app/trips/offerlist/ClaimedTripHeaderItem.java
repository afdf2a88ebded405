/*
 * Section header for claimed trips on one date. It holds a time in milliseconds and shows it as a
 * date title, wrapping the formatted date in the trips_you_claimed_for_today_associate string when
 * the time falls on the current day. The header is neither selectable nor enabled. Its view holder
 * fades it out in a fixed 100 ms on removal and supplies no add animation.
 */
package app.trips.offerlist;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import app.support.DateUtils2;
import app.util.AppUtilsKt;
import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.viewholders.AnimatedViewHolder;
import eu.davidea.viewholders.FlexibleViewHolder;

public final class ClaimedTripHeaderItem extends AbstractHeaderItem<ClaimedTripHeaderItem.ClaimedHeaderViewHolder> {
    public final long timeMillis;

    public ClaimedTripHeaderItem(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override public boolean isSelectable() {
        return false;
    }

    @Override public boolean isEnabled() {
        return false;
    }

    /**
     * Equality and hashing depend only on timeMillis, so two headers for the same instant are
     * interchangeable.
     */
    @Override public boolean equals(Object o) {
        return o instanceof ClaimedTripHeaderItem && timeMillis == ((ClaimedTripHeaderItem) o).timeMillis;
    }

    @Override public int hashCode() {
        return Long.hashCode(timeMillis);
    }

    @Override public int getLayoutRes() {
        return R.layout.item_offer_header;
    }

    @Override
    public ClaimedHeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ClaimedHeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ClaimedHeaderViewHolder holder, int position, List payloads) {
        long time = this.timeMillis;
        // For today, the formatted date is passed as the argument of the today string. For any
        // other day, the title is just the formatted date.
        if (AppUtilsKt.isToday(time)) {
            TextView offerTitle = (TextView) holder.findViewCached(R.id.offerTitle);
            String formattedDate = DateUtils2.formatDateMillis(time);
            offerTitle.setText(AppUtilsKt.getStringFromContentArgs(holder, R.string.trips_you_claimed_for_today_associate, new Object[]{formattedDate}));
        } else {
            TextView offerTitle = (TextView) holder.findViewCached(R.id.offerTitle);
            offerTitle.setText(DateUtils2.formatDateMillis(time));
        }
    }

    public final class ClaimedHeaderViewHolder extends FlexibleViewHolder implements AnimatedViewHolder {
        /**
         * Both add hooks return false, so this holder supplies no add animation of its own.
         */
        @Override public boolean preAnimateAddImpl() { return false; }
        @Override public boolean animateAddImpl(ViewPropertyAnimatorListener listener, long duration, int index) { return false; }
        public HashMap _$_findViewCache;
        public final View containerView;

        public ClaimedHeaderViewHolder(View containerView, FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            this.containerView = containerView;
        }

        // Fades the header out.
        @Override
        public boolean animateRemoveImpl(ViewPropertyAnimatorListener animatorListener, long duration, int index) {
            ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(itemView);
            animator.alpha(0.0F);
            // The passed duration is ignored: the fade always takes 100 ms and starts right away.
            animator.setDuration(100L);
            animator.setInterpolator(new DecelerateInterpolator());
            View view = this.itemView;
            if (view != null) {
                // The adapter's listener is attached so it hears when the fade starts and ends.
                animator.setListener(animatorListener);
            }
            animator.start();
            return true;
        }

        public View getContainerView() {
            return containerView;
        }

        @Override
        public boolean preAnimateRemoveImpl() {
            return false;
        }

        /**
         * Uses the same per-id cache as the offer holders. The map is created on first use and
         * filled after the first findViewById, and null results are searched again.
         */
        public View findViewCached(int id) {
            if (this._$_findViewCache == null) {
                this._$_findViewCache = new HashMap<>();
            }
            View view = (View) this._$_findViewCache.get(id);
            if (view == null) {
                View container = getContainerView();
                if (container == null) {
                    return null;
                }
                view = container.findViewById(id);
                this._$_findViewCache.put(id, view);
            }
            return view;
        }

    }


}
