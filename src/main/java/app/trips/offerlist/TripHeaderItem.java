/*
 * Section header for available trips on one date. It holds a time in milliseconds and shows it as
 * a date title, wrapping the formatted date in the trips_for_today_associate string when the time
 * falls on the current day. It is neither selectable nor enabled, and equality follows the time
 * alone. Its view holder fades it out in a fixed 100 ms on removal and leaves add animations
 * alone.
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

/**
 * The header's view holder type is the generic parameter, so createViewHolder and bindViewHolder
 * work with it without casts.
 */
public final class TripHeaderItem extends AbstractHeaderItem<TripHeaderItem.TripHeaderViewHolder> {
    public final long timeMillis;

    public TripHeaderItem(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        // Two headers with the same timeMillis are equal and, through Long.hashCode, hash alike.
        return o instanceof TripHeaderItem && timeMillis == ((TripHeaderItem) o).timeMillis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(timeMillis);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_offer_header;
    }

    @Override
    public TripHeaderViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new TripHeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, TripHeaderViewHolder holder, int position, List payloads) {
        long time = this.timeMillis;
        // Today's header wraps the formatted date in a string resource. Other days show the bare
        // formatted date.
        if (AppUtilsKt.isToday(time)) {
            TextView offerTitle = (TextView) holder.findViewCached(R.id.offerTitle);
            String formattedDate = DateUtils2.formatDateMillis(time);
            offerTitle.setText(AppUtilsKt.getStringFromContentArgs(holder, R.string.trips_for_today_associate, new Object[]{formattedDate}));
        } else {
            TextView offerTitle = (TextView) holder.findViewCached(R.id.offerTitle);
            offerTitle.setText(DateUtils2.formatDateMillis(time));
        }
    }

    public final class TripHeaderViewHolder extends FlexibleViewHolder implements AnimatedViewHolder {
        /**
         * Both add hooks return false, so no custom add animation runs.
         */
        @Override public boolean preAnimateAddImpl() { return false; }
        @Override public boolean animateAddImpl(ViewPropertyAnimatorListener listener, long duration, int index) { return false; }
        public HashMap _$_findViewCache;
        public final View containerView;

        public TripHeaderViewHolder(View containerView, FlexibleAdapter<?> adapter) {
            super(containerView, adapter, false);
            this.containerView = containerView;
        }

        // Fades the header out.
        @Override
        public boolean animateRemoveImpl(ViewPropertyAnimatorListener animatorListener, long duration, int index) {
            // Fades to alpha 0 over a fixed 100 ms, ignoring the passed duration and index.
            ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(itemView);
            animator.alpha(0.0F);
            animator.setDuration(100L);
            animator.setInterpolator(new DecelerateInterpolator());
            View view = this.itemView;
            if (view != null) {
                // Attaching the adapter's listener lets it hear when the fade ends.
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
         * Finds each child view once and serves later calls from the map. Null results are looked
         * up again, and a null container returns null.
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
