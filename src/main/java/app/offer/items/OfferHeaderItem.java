/*
 * A section header for a block of offers that shows a date title and can be neither selected nor
 * enabled. The item holds one start time, and bindViewHolder turns it into the header text.
 * OfferHeaderHolder caches the title view and fades the row out on removal. Headers compare by
 * start time alone, so two headers built from the same value are equal.
 */
package app.offer.items;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.DateUtils2;
import com.miroro.sparkdriver.R;

import java.util.HashMap;
import java.util.List;

public final class OfferHeaderItem extends eu.davidea.flexibleadapter.items.AbstractHeaderItem {
  /**
   * Time value that supplies the title and is the only field used by equals and hashCode.
   */
  public final long startMillis;

  public OfferHeaderItem(long startMillis) {
    this.startMillis = startMillis;
  }

  @Override
  public boolean equals(Object obj) {
    // Only startMillis is compared; for example, two headers built with 1000 are equal.
    return (obj instanceof OfferHeaderItem) && this.startMillis == ((OfferHeaderItem) obj).startMillis;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
    return new OfferHeaderHolder(view, adapter);
  }

  @Override
  public int hashCode() {
    // Hashes the same single field that equals compares, which keeps the two consistent.
    return Long.hashCode(this.startMillis);
  }

  /**
   * Both branches use the same date text. When AppUtilsKt.isToday(startMillis) accepts the time, that text
   * is passed into offers_for_today. Otherwise it is shown on its own.
   */
  @Override
  public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter adapter, RecyclerView.ViewHolder viewHolder, int i, List list) {
    // The cast assumes the holder came from createViewHolder.
    OfferHeaderHolder holder = (OfferHeaderHolder) viewHolder;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "adapter");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
    long time = this.startMillis;
    if (app.util.AppUtilsKt.isToday(time)) {
      TextView textView = (TextView) holder.findCachedView(R.id.offerTitle);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "offerTitle");
      // Kept in a local and null-checked before it becomes the single format argument.
      String formatted = DateUtils2.formatDateMillis(time);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(formatted, "DateUtils.formatDateWithMonthAsLetter(time)");
      // getStringFromContentArgs resolves offers_for_today with the formatted date filled in.
      textView.setText(app.util.AppUtilsKt.getStringFromContentArgs(holder, R.string.offers_for_today, new Object[]{formatted}));
    } else {
      TextView textView = (TextView) holder.findCachedView(R.id.offerTitle);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "offerTitle");
      // Shows the plain formatted date, without the today wording.
      textView.setText(DateUtils2.formatDateMillis(time));
    }
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_offer_header;
  }

  @Override
  public boolean isSelectable() {
    return false;
  }

  @Override
  public boolean isEnabled() {
    // Together with isSelectable, reports the header as neither selectable nor enabled.
    return false;
  }

    /**
     * Holder for the header row; both add hooks return false and do nothing, and only removal is
     * animated.
     */
    public final class OfferHeaderHolder extends eu.davidea.viewholders.FlexibleViewHolder implements eu.davidea.viewholders.AnimatedViewHolder {
    @Override public boolean preAnimateAddImpl() { return false; }
    @Override public boolean animateAddImpl(androidx.core.view.ViewPropertyAnimatorListener listener, long duration, int index) { return false; }
    public HashMap _$_findViewCache;
    public final View offerHolderView;

    public View getContainerView() {
      return this.offerHolderView;
    }

    /**
     * Runs a 100 ms DecelerateInterpolator animation on itemView. The listener is attached only
     * when the animator still yields a view. The duration and position arguments are not used for
     * it.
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
    public OfferHeaderHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<?> flexibleAdapter) {
      super(view, flexibleAdapter, false);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "containerView");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
      this.offerHolderView = view;
    }
  }
}
