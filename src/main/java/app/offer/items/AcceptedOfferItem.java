package app.offer.items;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.delivery.util.DeliveryExtensionsKt;
import app.delivery.util.TripUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.ServiceType;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.home.ui.MoreInfoView;
import com.miroro.sparkdriver.features.home.ui.TripButtonView;
import com.miroro.sparkdriver.features.home.ui.TripInfiniteCardView;
import com.miroro.sparkdriver.ui.view.CancelTripButtonView;
import com.miroro.sparkdriver.ui.view.TripDetailsInfoHorizontalView;
import com.miroro.sparkdriver.ui.view.cardComponents.DeliveryTypeView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Row for one accepted offer. It is built under a TripHeaderItem and carries the observers and
 * display flags used when it is bound.
 */
public final class AcceptedOfferItem extends q1.a.b.k.c {
  public final r1.b.q_2<ObjectAndPosition<Trip>> startTripObserver;
  public final r1.b.q_2<Integer> cancelTripObserver;
  public final boolean isPrimary;
  public final boolean showCancelButton;
  public final boolean showStartButton;
  public final boolean showPayInfo;
  public final r1.b.q_2<ObjectAndPosition<Offer>> openTripDetailsObserver;
  public final Offer offer;

  /**
   * Equality and hash use only the offer. Items with the same offer but different flags or
   * observers count as equal.
   */
  public boolean equals(Object obj) {
    return (obj instanceof AcceptedOfferItem) && t1.m.c.k.a(this.offer, ((AcceptedOfferItem) obj).offer);
  }

  public int hashCode() {
    return this.offer.hashCode();
  }

  @Override
  public int a() {
    return R.layout.item_accepted_offer_container;
  }

  @Override
  public RecyclerView.d0 f(View view, q1.a.b.f flexibleAdapter) {
    t1.m.c.k.e(view, "view");
    t1.m.c.k.e(flexibleAdapter, "adapter");
    return new AcceptedOfferHolder(view, flexibleAdapter);
  }

  @Override
  public void i(q1.a.b.f flexibleAdapter, RecyclerView.d0 viewHolder, int position, List list) {
    AcceptedOfferHolder holder = (AcceptedOfferHolder) viewHolder;
    t1.m.c.k.e(flexibleAdapter, "adapter");
    t1.m.c.k.e(holder, "holder");
    t1.m.c.k.e(list, "payloads");
    Offer currentOffer = this.offer;
    // Position 1, not 0, is treated as the first item.
    boolean isFirstItem = position == 1;
    boolean isPrimary = this.isPrimary;
    boolean showCancelButton = this.showCancelButton;
    boolean showStartButton = this.showStartButton;
    boolean showPayInfo = this.showPayInfo;
    t1.m.c.k.e(currentOffer, "offer");
    // The holder's offer is set before any view is bound. Every later read of holder.offer,
    // including the click actions, depends on this assignment.
    holder.offer = currentOffer;
    Trip trip = currentOffer.getTrip();
    t1.m.c.k.d(trip, "trip");
    List<Task> deliveryTasks = trip.getDeliveryTasks();
    // The task count is read once here. It drives both setCardVisible and the order count at the
    // end.
    int size = deliveryTasks.size();
    TextView pickupTimeText = (TextView) holder.findCachedView(R.id.pickupTimeText);
    Offer pickupOffer = holder.offer;
    if (pickupOffer == null) {
      t1.m.c.k.k("offer");
      throw null;
    }
    Context context = pickupTimeText.getContext();
    t1.m.c.k.d(context, "context");
    t1.m.c.k.e(pickupOffer, "$this$getPickupString");
    t1.m.c.k.e(context, "context");
    Trip pickupTrip = pickupOffer.getTrip();
    t1.m.c.k.d(pickupTrip, "trip");
    pickupTimeText.setText(TripUtilsKt.formatPickupText(pickupTrip, context));
    TextView pickupPlaceText = (TextView) holder.findCachedView(R.id.pickupPlaceText);
    Offer placeOffer = holder.offer;
    if (placeOffer == null) {
      t1.m.c.k.k("offer");
      throw null;
    }
    pickupPlaceText.setText(placeOffer.getStoreName());
    // The pay views are only touched when showPayInfo is true. In the false case they keep
    // whatever state the layout or an earlier bind left.
    if (showPayInfo) {
      TextView offerPaysLabel = (TextView) holder.findCachedView(R.id.offerPaysLabel);
      t1.m.c.k.d(offerPaysLabel, "offerPaysLabel");
      m1.c0.b.h2(offerPaysLabel);
      TextView offerPaysText = (TextView) holder.findCachedView(R.id.offerPaysText);
      Offer payOffer = holder.offer;
      if (payOffer == null) {
        t1.m.c.k.k("offer");
        throw null;
      }
      offerPaysText.setText(DeliveryExtensionsKt.offerValueFormatted(payOffer));
      m1.c0.b.h2(offerPaysText);
    }
    DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
    t1.m.c.k.d(deliveryStartPoint, "trip.deliveryStartPoint");
    ServiceType serviceType = TripUtilsKt.getServiceType(trip);
    ((DeliveryTypeView) holder.findCachedView(R.id.deliveryTypeView)).bind(deliveryStartPoint, serviceType);
    // All three observers come from getOwner(), the item that created the holder. They are not
    // read from this item's own fields, so after a holder is reused the two can differ.
    r1.b.q_2<ObjectAndPosition<Offer>> openObserver = holder.getOwner().openTripDetailsObserver;
    boolean isStatusActive = trip.isStatusActive();
    MoreInfoView moreInfoView = (MoreInfoView) holder.findCachedView(R.id.moreInfoView);
    // More info is enabled only while the trip is not active.
    moreInfoView.setMoreInfoEnabled(!isStatusActive);
    m1.c0.b.E(moreInfoView, 0L, new OpenOfferAction(holder, isStatusActive, openObserver), 1);
    r1.b.q_2<ObjectAndPosition<Trip>> startObserver = holder.getOwner().startTripObserver;
    TripButtonView tripButtonView = (TripButtonView) holder.findCachedView(R.id.startTripButtonView);
    Offer buttonOffer = holder.offer;
    if (buttonOffer == null) {
      t1.m.c.k.k("offer");
      throw null;
    }
    Trip buttonTrip = buttonOffer.getTrip();
    t1.m.c.k.d(buttonTrip, "offer.trip");
    // The same isFirstItem, isPrimary and showStartButton values are passed to StartTripAction,
    // which does not keep them.
    tripButtonView.bindTrip(buttonTrip, isFirstItem, isPrimary, showStartButton);
    Button button = (Button) tripButtonView.findCachedView(R.id.tripButton);
    t1.m.c.k.d(button, "tripButton");
    m1.c0.b.E(button, 0L, new StartTripAction(holder, isFirstItem, isPrimary, showStartButton, startObserver), 1);
    r1.b.q_2<Integer> cancelObserver = holder.getOwner().cancelTripObserver;
    // With showCancelButton set, the inner button gets L for an active trip and N otherwise, and
    // the cancel action is attached in both cases. Without it, the whole cancel view gets X0.
    if (showCancelButton) {
      CancelTripButtonView cancelTripButtonView = (CancelTripButtonView) holder.findCachedView(R.id.cancelTripButtonView);
      Offer cancelOffer = holder.offer;
      if (cancelOffer == null) {
        t1.m.c.k.k("offer");
        throw null;
      }
      Trip cancelTrip = cancelOffer.getTrip();
      t1.m.c.k.d(cancelTrip, "offer.trip");
      Objects.requireNonNull(cancelTripButtonView);
      t1.m.c.k.e(cancelTrip, "trip");
      if (cancelTrip.isStatusActive()) {
        Button cancelButton = (Button) cancelTripButtonView.findCachedViewById(R.id.cancelTripButton);
        t1.m.c.k.d(cancelButton, "cancelTripButton");
        m1.c0.b.L(cancelButton);
      } else {
        Button cancelButton = (Button) cancelTripButtonView.findCachedViewById(R.id.cancelTripButton);
        t1.m.c.k.d(cancelButton, "cancelTripButton");
        m1.c0.b.N(cancelButton);
      }
      Button cancelButton = (Button) cancelTripButtonView.findCachedViewById(R.id.cancelTripButton);
      t1.m.c.k.d(cancelButton, "cancelTripButton");
      m1.c0.b.E(cancelButton, 0L, new CancelTripAction(holder, cancelObserver), 1);
    } else {
      CancelTripButtonView hiddenCancelButtonView = (CancelTripButtonView) holder.findCachedView(R.id.cancelTripButtonView);
      t1.m.c.k.d(hiddenCancelButtonView, "cancelTripButtonView");
      m1.c0.b.X0(hiddenCancelButtonView);
    }
    ((TripInfiniteCardView) holder.findCachedView(R.id.infiniteCardView)).setCardVisible(size);
    t1.m.c.k.d(deliveryTasks, "deliveryTasks");
    TextView restrictionInfoText = (TextView) holder.findCachedView(R.id.restrictionInfoText);
    t1.m.c.k.d(restrictionInfoText, "restrictionInfoText");
    // Each of the three scans stops at the first matching task. An empty task list leaves all
    // three flags false.
    boolean hasRestriction = false;
    for (Task task : deliveryTasks) {
      if (DeliveryExtensionsKt.hasRestriction(task)) {
        hasRestriction = true;
        break;
      }
    }
    m1.c0.b.z(restrictionInfoText, hasRestriction);
    TextView pharmacyInfoText = (TextView) holder.findCachedView(R.id.pharmacyInfoText);
    t1.m.c.k.d(pharmacyInfoText, "pharmacyInfoText");
    boolean hasPharmacy = false;
    for (Task task : deliveryTasks) {
      if (DeliveryExtensionsKt.isPharmacy(task)) {
        hasPharmacy = true;
        break;
      }
    }
    m1.c0.b.z(pharmacyInfoText, hasPharmacy);
    TextView paymentInfoText = (TextView) holder.findCachedView(R.id.paymentInfoText);
    t1.m.c.k.d(paymentInfoText, "paymentInfoText");
    boolean paymentRequired = false;
    Iterator<Task> it = deliveryTasks.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      } else if (DeliveryExtensionsKt.deliveryPaymentRequired(it.next())) {
        paymentRequired = true;
        break;
      }
    }
    m1.c0.b.z(paymentInfoText, paymentRequired);
    ((TripDetailsInfoHorizontalView) holder.findCachedView(R.id.orderView)).setValueText(String.valueOf(trip.getDeliveryTasks().size()));
  }

  public AcceptedOfferItem(Offer offer, TripHeaderItem headerItem, r1.b.q_2<ObjectAndPosition<Trip>> startTripObserver, r1.b.q_2<Integer> cancelTripObserver, r1.b.q_2<ObjectAndPosition<Offer>> openTripDetailsObserver, boolean isPrimary, boolean showCancelButton, boolean showStartButton, boolean showPayInfo) {
    super(headerItem);
    t1.m.c.k.e(offer, "offer");
    t1.m.c.k.e(headerItem, "headerItem");
    t1.m.c.k.e(startTripObserver, "startTripObserver");
    t1.m.c.k.e(cancelTripObserver, "cancelTripObserver");
    t1.m.c.k.e(openTripDetailsObserver, "openTripDetailsObserver");
    this.offer = offer;
    this.startTripObserver = startTripObserver;
    this.cancelTripObserver = cancelTripObserver;
    this.openTripDetailsObserver = openTripDetailsObserver;
    this.isPrimary = isPrimary;
    this.showCancelButton = showCancelButton;
    this.showStartButton = showStartButton;
    this.showPayInfo = showPayInfo;
  }

  public final class AcceptedOfferHolder extends q1.a.c.c {
    public HashMap _$_findViewCache;
    public final View containerView;
    public Offer offer;

    public AcceptedOfferHolder(View view, q1.a.b.f<q1.a.b.k.f<?>> flexibleAdapter) {
      super(view, flexibleAdapter, false);
      t1.m.c.k.e(view, "containerView");
      t1.m.c.k.e(flexibleAdapter, "adapter");
      this.containerView = view;
    }

    // The item that created this holder; binding reads its observers
    AcceptedOfferItem getOwner() {
      return AcceptedOfferItem.this;
    }

    public View getContainerView() {
      return this.containerView;
    }

    public View findCachedView(int i) {
      if (this._$_findViewCache == null) {
        this._$_findViewCache = new HashMap();
      }
      View view = (View) this._$_findViewCache.get(i);
      if (view == null) {
        View containerView2 = getContainerView();
        if (containerView2 == null) {
          return null;
        }
        View findViewById = containerView2.findViewById(i);
        this._$_findViewCache.put(i, findViewById);
        return findViewById;
      }
      return view;
    }
  }
}
