package app.offer.items;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DateUtils;
import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

/**
 * Header row for a group of offers. It matches TripHeaderItem in layout and equality rules, but
 * formats dates with formatDateWithMonthAsLetter.
 */
public final class OfferHeaderItem extends q1.a.b.k.b {
  public final long startMillis;

  public OfferHeaderItem(long startMillis) {
    this.startMillis = startMillis;
  }

  /**
   * Equal only to another OfferHeaderItem with the same startMillis. A TripHeaderItem with that
   * time does not match.
   */
  @Override
  public boolean equals(Object obj) {
    return (obj instanceof OfferHeaderItem) && this.startMillis == ((OfferHeaderItem) obj).startMillis;
  }

  @Override
  public RecyclerView.d0 f(View view, q1.a.b.f adapter) {
    t1.m.c.k.e(view, "view");
    t1.m.c.k.e(adapter, "adapter");
    return new OfferHeaderHolder(view, adapter);
  }

  @Override
  public int hashCode() {
    return Long.hashCode(this.startMillis);
  }

  /**
   * Both branches use the same date text. When m1.c0.b.q1(startMillis) accepts the time, that text
   * is passed into offers_for_today. Otherwise it is shown on its own.
   */
  @Override
  public void i(q1.a.b.f adapter, RecyclerView.d0 viewHolder, int i, List list) {
    OfferHeaderHolder holder = (OfferHeaderHolder) viewHolder;
    t1.m.c.k.e(adapter, "adapter");
    t1.m.c.k.e(holder, "holder");
    t1.m.c.k.e(list, "payloads");
    long time = this.startMillis;
    if (m1.c0.b.q1(time)) {
      TextView textView = (TextView) holder.findCachedView(R.id.offerTitle);
      t1.m.c.k.d(textView, "offerTitle");
      String formatted = DateUtils.formatDateWithMonthAsLetter(time);
      t1.m.c.k.d(formatted, "DateUtils.formatDateWithMonthAsLetter(time)");
      textView.setText(m1.c0.b.w0(holder, R.string.offers_for_today, new Object[]{formatted}));
    } else {
      TextView textView = (TextView) holder.findCachedView(R.id.offerTitle);
      t1.m.c.k.d(textView, "offerTitle");
      textView.setText(DateUtils.formatDateWithMonthAsLetter(time));
    }
  }

  @Override
  public int a() {
    return R.layout.item_offer_header;
  }

  @Override
  public boolean g() {
    return false;
  }

  @Override
  public boolean isEnabled() {
    return false;
  }

    public final class OfferHeaderHolder extends q1.a.c.c implements q1.a.c.a {
    public HashMap _$_findViewCache;
    public final View offerHolderView;

    public View getContainerView() {
      return this.offerHolderView;
    }

    /**
     * Runs a 100 ms DecelerateInterpolator animation on itemView. The listener is attached only
     * when animator.a still yields a view. The duration and position arguments are not used for
     * it.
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
     * The cache is created lazily. A missing view is stored as null and searched again on the next
     * call. Without a container, null is returned and nothing is cached.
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

    public OfferHeaderHolder(View view, q1.a.b.f<?> flexibleAdapter) {
      super(view, flexibleAdapter, false);
      t1.m.c.k.e(view, "containerView");
      t1.m.c.k.e(flexibleAdapter, "adapter");
      this.offerHolderView = view;
    }
  }
}
