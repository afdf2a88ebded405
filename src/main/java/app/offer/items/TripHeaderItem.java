/*
 * A day section header for trips, which AcceptedOfferItem takes as its section header; it shows a
 * date title and can be neither selected nor enabled. bindViewHolder builds the title from the
 * single start time, choosing today wording or a weekday date. TripHeaderHolder caches the title
 * view and fades the row out on removal. Equality and hashing use the start time alone.
 */
package app.offer.items;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DateUtils2;
import com.miroro.sparkdriver.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public final class TripHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
  /**
   * Time value that supplies the title and is the only field used by equals and hashCode.
   */
  public final long startMillis;

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
    return new TripHeaderHolder(view, adapter);
  }

  /**
   * The title text depends on AppUtilsKt.isToday(startMillis). When q1 accepts the time, the month/day
   * text is wrapped in trips_for_today. Otherwise the title is the weekday date.
   */
  @Override
  public void bindViewHolder(final eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder,
      final int i, List list) {
    // The cast assumes the holder came from createViewHolder.
    TripHeaderHolder holder = (TripHeaderHolder) viewHolder;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
    long time = this.startMillis;
    if (app.util.AppUtilsKt.isToday(time)) {
      TextView textView = (TextView) holder.findCachedView(R.id.offerTitle);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "offerTitle");
      // Calendar.getInstance uses the default time zone, so the day of month depends on the device
      // setting.
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      // Month-and-day text followed by the ordinal suffix for the day of month; for a time on the
      // 3rd this is the month-day text plus getOrdinalSuffix(3).
      String formatted = DateUtils2.formatLocalDate(calendar.getTime(), DateUtils2.monthDayFormatter) + DateUtils2.getOrdinalSuffix(day);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "DateUtils.getFormattedMonthAndDay(time)");
      // getStringFromContentArgs resolves trips_for_today with that text filled in.
      textView.setText(app.util.AppUtilsKt.getStringFromContentArgs(holder, R.string.trips_for_today, new Object[]{formatted}));
      // Returning here keeps the weekday title below from overwriting the today title.
      return;
    }
    TextView titleView = (TextView) holder.findCachedView(R.id.offerTitle);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleView, "offerTitle");
    // Any other day shows the weekday date with no wrapping string.
    titleView.setText(DateUtils2.formatWeekdayDate(time));
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_offer_header;
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

  @Override
  public boolean isSelectable() {
    // Together with isEnabled, reports the header as neither selectable nor enabled.
    return false;
  }

  public boolean equals(Object obj) {
    // Only startMillis is compared, so two headers built with the same value are equal.
    return (obj instanceof TripHeaderItem) && this.startMillis == ((TripHeaderItem) obj).startMillis;
  }

  public int hashCode() {
    // Hashes the same single field that equals compares.
    return Long.hashCode(this.startMillis);
  }

  public TripHeaderItem(long startMillis) {
    this.startMillis = startMillis;
  }

  /**
   * Holder for the header row; both add hooks return false and do nothing, and only removal is
   * animated.
   */
  public final class TripHeaderHolder extends eu.davidea.viewholders.FlexibleViewHolder implements eu.davidea.viewholders.AnimatedViewHolder {
    @Override public boolean preAnimateAddImpl() { return false; }
    @Override public boolean animateAddImpl(androidx.core.view.ViewPropertyAnimatorListener listener, long duration, int index) { return false; }
    public HashMap _$_findViewCache;
    public final View offerHolderView;

    public View getContainerView() {
      return this.offerHolderView;
    }

    /**
     * Runs a 100 ms animation with a DecelerateInterpolator on itemView. The listener is attached
     * only while the animator still yields a view. The duration and position arguments do not change
     * the animation.
     */
    @Override
    public boolean animateRemoveImpl(androidx.core.view.ViewPropertyAnimatorListener listener, long duration, int position) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "listener");
      // Animates itemView from its current alpha to fully transparent.
      androidx.core.view.ViewPropertyAnimatorCompat animator = androidx.core.view.ViewCompat.animate(this.itemView);
      animator.alpha(0.0F);
      animator.setDuration(100L);
      animator.setInterpolator(new DecelerateInterpolator());
      View view = this.itemView;
      if (view != null) {
        animator.setListener(listener);
      }
      animator.start();
      // Returns true because the removal animation is set up and started here.
      return true;
    }

    @Override
    public boolean preAnimateRemoveImpl() {
      return false;
    }

    /**
     * Checks the cache first and falls back to findViewById on the container; a view that is not
     * found is cached as null and searched again on the next call.
     */
    public View findCachedView(int i) {
      if (this._$_findViewCache == null) {
        this._$_findViewCache = new HashMap();
      }
      View view = (View) this._$_findViewCache.get(i);
      if (view == null) {
        View containerView = getContainerView();
        if (containerView == null) {
          return null;
        }
        View findViewById = containerView.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
      }
      return view;
    }

    /**
     * Keeps the given view as the container that findCachedView searches.
     */
    public TripHeaderHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
      super(view, flexibleAdapter, false);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "containerView");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
      this.offerHolderView = view;
    }
  }
}
