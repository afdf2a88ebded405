/*
 * Binds one available offer into a recycled row and runs its expiry countdown. bindViewHolder
 * fills the row from the offer's trip and wires the details link. For an offer still open, it also
 * wires the accept and reject buttons to the shared subjects and starts a countdown that ticks
 * once a second. Helper objects given the holder handle the ticks and the completion. Each holder
 * keeps its current countdown, so the next bind stops it first, and disposing the shared
 * CompositeDisposable stops every row's countdown together.
 */
package app.offer.items;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.TripUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.ui.view.TripDetailsInfoHorizontalView;
import com.miroro.sparkdriver.ui.view.cardComponents.DeliveryTypeView;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

/**
 * Row of the available offers list, under the header of its start day. The accept and reject
 * buttons, the row's details link and the offer's expiry each report the row's position on their
 * own subject, which the presenter shares between all rows.
 */
public final class AvailableOfferItemList extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
  public static final String TAG = "AvailableOfferItemList";

  public final AvailableOffer offer;
  public final PublishSubject<Integer> acceptOfferObserver;
  public final PublishSubject<Integer> rejectOfferObserver;
  public final PublishSubject<Integer> offerExpiryTimeObserver;
  public final PublishSubject<ObjectAndPosition<AvailableOffer>> openTripDetailsObserver;
  /**
   * Shared with the other rows; every countdown started here is added to it, so one dispose call
   * stops them all.
   */
  public final CompositeDisposable disposables;

  public AvailableOfferItemList(AvailableOffer offer, OfferHeaderItem headerItem, PublishSubject<Integer> acceptOfferObserver,
                                PublishSubject<Integer> rejectOfferObserver, PublishSubject<Integer> offerExpiryTimeObserver,
                                PublishSubject<ObjectAndPosition<AvailableOffer>> openTripDetailsObserver, CompositeDisposable disposables) {
    super(headerItem);
    this.offer = offer;
    this.acceptOfferObserver = acceptOfferObserver;
    this.rejectOfferObserver = rejectOfferObserver;
    this.offerExpiryTimeObserver = offerExpiryTimeObserver;
    this.openTripDetailsObserver = openTripDetailsObserver;
    this.disposables = disposables;
  }

  /**
   * Rows are equal when their offers are equal, and Intrinsics.areEqual accepts nulls. The adapter
   * therefore treats a rebuilt row for the same offer as the same item, and hashCode follows the
   * offer to stay consistent with equals.
   */
  public boolean equals(Object obj) {
    return (obj instanceof AvailableOfferItemList) && kotlin.jvm.internal.Intrinsics.areEqual(this.offer, ((AvailableOfferItemList) obj).offer);
  }

  public int hashCode() {
    return this.offer.hashCode();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_available_offer_container;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
    return new AvailableOfferViewHolder(view, flexibleAdapter);
  }

  @Override
  public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
    AvailableOfferViewHolder holder = (AvailableOfferViewHolder) viewHolder;
    // Recorded on the holder because a recycled holder moves between offers, and the click and
    // countdown objects below receive the holder, not this row.
    holder.offer = this.offer;
    Trip trip = this.offer.getTrip();
    ((TextView) holder.findCachedView(R.id.pickupTimeText)).setText(TripUtilsKt.formatPickupText(trip, holder.context));
    ((DeliveryTypeView) holder.findCachedView(R.id.deliveryTypeView)).bind(trip.getDeliveryStartPoint(), TripUtilsKt.getServiceType(trip));
    ((TripDetailsInfoHorizontalView) holder.findCachedView(R.id.orderView)).setValueText(String.valueOf(trip.getDeliveryTasks().size()));
    app.util.AppUtilsKt.setClickListenerWithDebounce(holder.findCachedView(R.id.moreInfoView), new AvailableOfferAction(holder, this.openTripDetailsObserver));
    Button acceptButton = (Button) holder.findCachedView(R.id.acceptOfferButton);
    Button rejectButton = (Button) holder.findCachedView(R.id.rejectOfferButton);
    long secondsLeft = app.util.AppUtilsKt.secondsUntil(this.offer.getExpiryTime());
    // A recycled holder may still run a countdown from an earlier bind, possibly for another
    // offer, so it is disposed and removed from the shared composite first. This happens before
    // the expiry check, so a row showing an expired offer never keeps ticking.
    if (holder.countdown != null) {
      holder.countdown.dispose();
      this.disposables.delete(holder.countdown);
    }
    // An expired or taken offer can no longer be answered, and its countdown is not started.
    if (this.offer.isExpired() || this.offer.isTakenAlready() || secondsLeft <= 0) {
      // The secondsLeft check also keeps intervalRange below from getting a negative count, which
      // would make it throw.
      app.util.AppUtilsKt.disable(acceptButton);
      app.util.AppUtilsKt.disable(rejectButton);
      ((TripDetailsInfoHorizontalView) holder.findCachedView(R.id.expireView)).setValueText(holder.context.getString(
          this.offer.isTakenAlready() ? R.string.offer_has_already_been_taken : R.string.offer_has_expired));
      return;
    }
    // Enabled explicitly because this holder may have been disabled while it showed an expired
    // offer.
    app.util.AppUtilsKt.enable(acceptButton);
    app.util.AppUtilsKt.enable(rejectButton);
    app.util.AppUtilsKt.setClickListenerWithDebounce(acceptButton, new ExpireOfferAction(holder, this.acceptOfferObserver));
    app.util.AppUtilsKt.setClickListenerWithDebounce(rejectButton, new CancelOfferAction(holder, this.rejectOfferObserver));
    // intervalRange(1, secondsLeft, 0, 1 s) emits 1 up to secondsLeft, the first value at once and
    // then one per second, and completes after the last. With secondsLeft 3 it emits 1, 2 and 3 at
    // 0, 1 and 2 s, then runs ExpiredOfferRunnable. observeOn moves the ticks and the completion
    // to the Android main thread.
    holder.countdown = Observable.intervalRange(1L, secondsLeft, 0L, 1L, TimeUnit.SECONDS)
        .map(new TimeRemainingMapper<Long, Long>(secondsLeft))
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new ExpireCountdownConsumer<Long>(holder), ErrorLogger.INSTANCE, new ExpiredOfferRunnable(holder));
    // Kept on the holder for the next bind and in the shared composite for teardown.
    this.disposables.add(holder.countdown);
  }

  public final class AvailableOfferViewHolder extends eu.davidea.viewholders.FlexibleViewHolder {
    public HashMap<Integer, View> viewCache;
    public final Context context;
    public final AvailableOfferItemList owner = AvailableOfferItemList.this;
    public AvailableOffer offer;
    public io.reactivex.disposables.Disposable countdown;

    public AvailableOfferViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
      super(view, flexibleAdapter, false);
      this.context = view.getContext();
    }

    /**
     * Looks each id up in itemView once and serves later binds from the holder's map, which is
     * created on first use.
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
