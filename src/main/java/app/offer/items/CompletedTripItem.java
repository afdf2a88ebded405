/*
 * Binds one completed offer into a recycled row. The row shows the pickup time, store name and
 * task count of the offer's first trip, and the offer's formatted value when showPrice is set.
 * Every bind installs a click listener that sends this row's offer to the shared offerClicks
 * subject, and each holder caches its views through findCachedView.
 */
package app.offer.items;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.view.TripDetailsInfoHorizontalView;

import java.util.HashMap;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * Row of the completed trips list, under the header of its day. Tapping it reports the offer on
 * the presenter's offer clicks; the pay is shown only when offer prices are enabled.
 */
public final class CompletedTripItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
  public final Offer offer;
  public final PublishSubject<Offer> offerClicks;
  public final boolean showPrice;

  public CompletedTripItem(Offer offer, OfferHeaderItem headerItem, PublishSubject<Offer> offerClicks, boolean showPrice) {
    super(headerItem);
    this.offer = offer;
    this.offerClicks = offerClicks;
    this.showPrice = showPrice;
  }

  /**
   * Equality and hash follow the offer alone, so two rows for the same offer count as one item,
   * whatever their header or price flag.
   */
  public boolean equals(Object obj) {
    return (obj instanceof CompletedTripItem) && kotlin.jvm.internal.Intrinsics.areEqual(this.offer, ((CompletedTripItem) obj).offer);
  }

  public int hashCode() {
    return this.offer.hashCode();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_completed_trip_container;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
    return new CompletedTripHolder(view, flexibleAdapter);
  }

  @Override
  public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
    CompletedTripHolder holder = (CompletedTripHolder) viewHolder;
    // Every trip-based text comes from the trip that getFirstTrip returns, so the row reflects
    // that one trip.
    Trip trip = this.offer.getFirstTrip();
    ((TextView) holder.findCachedView(R.id.pickupTimeText)).setText(TripUtilsKt.formatPickupText(trip, holder.itemView.getContext()));
    ((TextView) holder.findCachedView(R.id.pickupPlaceText)).setText(this.offer.getStoreName());
    ((TripDetailsInfoHorizontalView) holder.findCachedView(R.id.orderView)).setValueText(String.valueOf(trip.getDeliveryTasks().size()));
    TextView offerPaysText = (TextView) holder.findCachedView(R.id.offerPaysText);
    // Both branches set the visibility because a recycled holder may still show the price of an
    // earlier row.
    if (this.showPrice) {
      offerPaysText.setText(DeliveryExtensionsKt.offerValueFormatted(this.offer));
      app.util.AppUtilsKt.setVisible(offerPaysText);
    } else {
      app.util.AppUtilsKt.setGone(offerPaysText);
    }
    // The new listener replaces the one from an earlier bind, so a recycled row reports only the
    // offer bound last.
    holder.itemView.setOnClickListener(view -> this.offerClicks.onNext(this.offer));
  }

  public final class CompletedTripHolder extends eu.davidea.viewholders.FlexibleViewHolder {
    public HashMap<Integer, View> viewCache;

    public CompletedTripHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
      super(view, flexibleAdapter, false);
    }

    /**
     * Same lazy per-holder cache as in the available offers row: each id is looked up in itemView
     * once, then served from the map.
     */
    public View findCachedView(int id) {
      if (this.viewCache == null) {
        this.viewCache = new HashMap<>();
      }
      View view = this.viewCache.get(id);
      if (view == null) {
        view = this.itemView.findViewById(id);
        this.viewCache.put(id, view);
      }
      return view;
    }
  }
}
