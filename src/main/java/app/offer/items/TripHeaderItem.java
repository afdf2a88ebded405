package app.offer.items;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DateUtils;
import com.miroro.sparkdriver.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Header row for a group of trips. Its identity is only startMillis, and it shares the
 * item_offer_header layout with OfferHeaderItem.
 */
public final class TripHeaderItem extends q1.a.b.k.b {
  public final long startMillis;

  @Override
  public RecyclerView.d0 f(View view, q1.a.b.f adapter) {
    t1.m.c.k.e(view, "view");
    t1.m.c.k.e(adapter, "adapter");
    return new TripHeaderHolder(view, adapter);
  }

  /**
   * The title text depends on m1.c0.b.q1(startMillis). When q1 accepts the time, the month/day
   * text is wrapped in trips_for_today. Otherwise the title is the weekday date.
   */
  @Override
  public void i(final q1.a.b.f adapter, RecyclerView.d0 viewHolder,
      final int i, List list) {
    TripHeaderHolder holder = (TripHeaderHolder) viewHolder;
    t1.m.c.k.e(adapter, "adapter");
    t1.m.c.k.e(holder, "holder");
    t1.m.c.k.e(list, "payloads");
    long time = this.startMillis;
    if (m1.c0.b.q1(time)) {
      TextView textView = (TextView) holder.findCachedView(R.id.offerTitle);
      t1.m.c.k.d(textView, "offerTitle");
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(time);
      int day = calendar.get(Calendar.DAY_OF_MONTH);
      // The day suffix is read from the same Calendar as the date, so both parts come from the
      // same instant in the device's default time zone. For example, day 3 gives the
      // MONTH_DAY_FORMATTER text followed by getDaySuffix(3).
      String formatted = DateUtils.formatDate(calendar.getTime(), DateUtils.MONTH_DAY_FORMATTER) + DateUtils.getDaySuffix(day);
      t1.m.c.k.d(formatted, "DateUtils.getFormattedMonthAndDay(time)");
      textView.setText(m1.c0.b.w0(holder, R.string.trips_for_today, new Object[]{formatted}));
      // This return keeps the weekday title below from overwriting the text that was just set.
      return;
    }
    TextView titleView = (TextView) holder.findCachedView(R.id.offerTitle);
    t1.m.c.k.d(titleView, "offerTitle");
    titleView.setText(DateUtils.formatWeekdayDate(time));
  }

  @Override
  public int a() {
    return R.layout.item_offer_header;
  }

  @Override
  public boolean isEnabled() {
    // A header row is never enabled.
    return false;
  }

  @Override
  public boolean g() {
    return false;
  }

  /**
   * Two headers with the same startMillis are equal, and an OfferHeaderItem with the same millis
   * is not. hashCode uses the same single field to stay consistent.
   */
  public boolean equals(Object obj) {
    return (obj instanceof TripHeaderItem) && this.startMillis == ((TripHeaderItem) obj).startMillis;
  }

  public int hashCode() {
    return Long.hashCode(this.startMillis);
  }

  public TripHeaderItem(long startMillis) {
    this.startMillis = startMillis;
  }

  public final class TripHeaderHolder extends q1.a.c.c implements q1.a.c.a {
    public HashMap _$_findViewCache;
    public final View offerHolderView;

    public View getContainerView() {
      return this.offerHolderView;
    }

    /**
     * Runs a 100 ms animation with a DecelerateInterpolator on itemView. The listener is attached
     * only while animator.a still yields a view. The duration and position arguments do not change
     * the animation.
     */
    @Override
    public boolean a(m1.k.i.s listener, long duration, int position) {
      t1.m.c.k.e(listener, "listener");
      m1.k.i.r animator = m1.k.i.m.a(this.itemView);
      animator.a(0.0F);
      animator.c(100L);
      animator.d(new DecelerateInterpolator());
      View view = animator.a.get();
      if (view != null) {
        animator.f(view, listener);
      }
      animator.i();
      return true;
    }

    @Override
    public boolean b() {
      return false;
    }

    /**
     * The cache is created on first lookup. A lookup that finds nothing stores null, so the next
     * call searches the container again. With no container, null is returned and nothing is
     * stored.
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

    public TripHeaderHolder(View view, q1.a.b.f<?> flexibleAdapter) {
      super(view, flexibleAdapter, false);
      t1.m.c.k.e(view, "containerView");
      t1.m.c.k.e(flexibleAdapter, "adapter");
      this.offerHolderView = view;
    }
  }
}
