/*
 * Shows one accepted offer as a list row and turns taps on that row into observer events. The item
 * holds the offer, three observers and four display flags. createViewHolder builds an
 * AcceptedOfferHolder. bindViewHolder stores the offer on that holder, then fills pickup, pay,
 * service type, buttons and task badges from the offer's first trip. The tap actions
 * OpenOfferAction, StartTripAction and CancelTripAction read the holder's offer and adapter
 * position at tap time and push them to the matching observer, so a bind must run before any tap.
 */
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

public final class AcceptedOfferItem extends eu.davidea.flexibleadapter.items.AbstractSectionableItem {
  /**
   * Receives the first trip and the row's adapter position when the trip button is tapped;
   * bindViewHolder reads it through the holder's owner.
   */
  public final io.reactivex.Observer<ObjectAndPosition<Trip>> startTripObserver;
  /**
   * Receives only the row's adapter position when the cancel button is tapped.
   */
  public final io.reactivex.Observer<Integer> cancelTripObserver;
  /**
   * Passed to TripButtonView.bindTrip together with the first-item and show-start flags.
   */
  public final boolean isPrimary;
  /**
   * When false, bindViewHolder makes the cancel button view invisible and attaches no new cancel
   * listener.
   */
  public final boolean showCancelButton;
  public final boolean showStartButton;
  public final boolean showPayInfo;
  /**
   * Receives the offer and the row's adapter position when the more-info view is tapped.
   */
  public final io.reactivex.Observer<ObjectAndPosition<Offer>> openTripDetailsObserver;
  /**
   * The only field that equals and hashCode look at.
   */
  public final Offer offer;

  /**
   * Flags and observers are ignored, so two items wrapping equal offers are equal even when one
   * shows pay info and the other does not.
   */
  public boolean equals(Object obj) {
    return (obj instanceof AcceptedOfferItem) && kotlin.jvm.internal.Intrinsics.areEqual(this.offer, ((AcceptedOfferItem) obj).offer);
  }

  /**
   * Hashes only the offer, which keeps it consistent with equals; the constructor rejects a null
   * offer, so this never sees one.
   */
  public int hashCode() {
    return this.offer.hashCode();
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_accepted_offer_container;
  }

  @Override
  public RecyclerView.ViewHolder createViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
    // The holder is an inner instance, so it keeps a reference to this item, which getOwner
    // returns.
    return new AcceptedOfferHolder(view, flexibleAdapter);
  }

  @Override
  public void bindViewHolder(eu.davidea.flexibleadapter.FlexibleAdapter flexibleAdapter, RecyclerView.ViewHolder viewHolder, int position, List list) {
    // The cast assumes the holder came from createViewHolder; any other holder type throws
    // ClassCastException.
    AcceptedOfferHolder holder = (AcceptedOfferHolder) viewHolder;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(holder, "holder");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "payloads");
    Offer currentOffer = this.offer;
    // Only adapter position 1 counts as the first item; for example, positions 0 and 2 both give
    // false.
    boolean isFirstItem = position == 1;
    boolean isPrimary = this.isPrimary;
    boolean showCancelButton = this.showCancelButton;
    boolean showStartButton = this.showStartButton;
    boolean showPayInfo = this.showPayInfo;
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(currentOffer, "offer");
    // The offer is stored first because every later holder.offer read in this method, and every
    // tap action, depends on it.
    holder.offer = currentOffer;
    // All displayed trip data comes from the offer's first trip; size is the delivery-task count
    // that the card view gets further down.
    Trip trip = currentOffer.getFirstTrip();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(trip, "trip");
    List<Task> deliveryTasks = trip.getDeliveryTasks();
    int size = deliveryTasks.size();
    TextView pickupTimeText = (TextView) holder.findCachedView(R.id.pickupTimeText);
    Offer pickupOffer = holder.offer;
    // Throws UninitializedPropertyAccessException if the holder's offer is unset; the same guard
    // comes before each later read of holder.offer.
    if (pickupOffer == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
      throw null;
    }
    Context context = pickupTimeText.getContext();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickupOffer, "$this$getPickupString");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
    Trip pickupTrip = pickupOffer.getFirstTrip();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pickupTrip, "trip");
    // formatPickupText needs a Context for resources, which is taken from the text view itself.
    pickupTimeText.setText(TripUtilsKt.formatPickupText(pickupTrip, context));
    TextView pickupPlaceText = (TextView) holder.findCachedView(R.id.pickupPlaceText);
    Offer placeOffer = holder.offer;
    if (placeOffer == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
      throw null;
    }
    pickupPlaceText.setText(placeOffer.getStoreName());
    // The pay views are shown and filled when showPayInfo is true. In the false case they are
    // hidden.
    if (showPayInfo) {
      TextView offerPaysLabel = (TextView) holder.findCachedView(R.id.offerPaysLabel);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(offerPaysLabel, "offerPaysLabel");
      app.util.AppUtilsKt.setVisible(offerPaysLabel);
      TextView offerPaysText = (TextView) holder.findCachedView(R.id.offerPaysText);
      Offer payOffer = holder.offer;
      if (payOffer == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
        throw null;
      }
      offerPaysText.setText(DeliveryExtensionsKt.offerValueFormatted(payOffer));
      app.util.AppUtilsKt.setVisible(offerPaysText);
    } else {
      // Both views are set on every bind, so a reused holder does not keep pay text from an
      // earlier offer.
      app.util.AppUtilsKt.changeVisibility((TextView) holder.findCachedView(R.id.offerPaysLabel), false);
      app.util.AppUtilsKt.changeVisibility((TextView) holder.findCachedView(R.id.offerPaysText), false);
    }
    DeliveryStartPoint deliveryStartPoint = trip.getDeliveryStartPoint();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deliveryStartPoint, "trip.deliveryStartPoint");
    // DeliveryTypeView gets the trip's start point and a service type worked out from the same
    // trip.
    ServiceType serviceType = TripUtilsKt.getServiceType(trip);
    ((DeliveryTypeView) holder.findCachedView(R.id.deliveryTypeView)).bind(deliveryStartPoint, serviceType);
    io.reactivex.Observer<ObjectAndPosition<Offer>> openObserver = holder.getOwner().openTripDetailsObserver;
    boolean isStatusActive = trip.isStatusActive();
    MoreInfoView moreInfoView = (MoreInfoView) holder.findCachedView(R.id.moreInfoView);
    // More info is enabled only while the trip is not active; the debounced listener below is
    // attached in both cases.
    moreInfoView.setMoreInfoEnabled(!isStatusActive);
    app.util.AppUtilsKt.setClickListenerWithDebounce(moreInfoView, new OpenOfferAction(holder, isStatusActive, openObserver));
    io.reactivex.Observer<ObjectAndPosition<Trip>> startObserver = holder.getOwner().startTripObserver;
    TripButtonView tripButtonView = (TripButtonView) holder.findCachedView(R.id.startTripButtonView);
    Offer buttonOffer = holder.offer;
    if (buttonOffer == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
      throw null;
    }
    Trip buttonTrip = buttonOffer.getFirstTrip();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonTrip, "offer.trip");
    // TripButtonView chooses how the button looks from the first-item, primary and show-start
    // flags; the listener goes on its inner tripButton, not on the wrapper.
    tripButtonView.bindTrip(buttonTrip, isFirstItem, isPrimary, showStartButton);
    Button button = (Button) tripButtonView.findCachedView(R.id.tripButton);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "tripButton");
    // The action reads holder.offer when tapped, so it sends the offer the holder has at that
    // moment, paired with the current adapter position.
    app.util.AppUtilsKt.setClickListenerWithDebounce(button, new StartTripAction(holder, isFirstItem, isPrimary, showStartButton, startObserver));
    io.reactivex.Observer<Integer> cancelObserver = holder.getOwner().cancelTripObserver;
    if (showCancelButton) {
      CancelTripButtonView cancelTripButtonView = (CancelTripButtonView) holder.findCachedView(R.id.cancelTripButtonView);
      Offer cancelOffer = holder.offer;
      if (cancelOffer == null) {
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
        throw null;
      }
      Trip cancelTrip = cancelOffer.getFirstTrip();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelTrip, "offer.trip");
      Objects.requireNonNull(cancelTripButtonView);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelTrip, "trip");
      // For an active trip the cancel button is disabled, otherwise it is enabled; both branches
      // set the state, so a reused row never keeps an earlier row's state.
      if (cancelTrip.isStatusActive()) {
        Button cancelButton = (Button) cancelTripButtonView.findCachedViewById(R.id.cancelTripButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelButton, "cancelTripButton");
        app.util.AppUtilsKt.disable(cancelButton);
      } else {
        Button cancelButton = (Button) cancelTripButtonView.findCachedViewById(R.id.cancelTripButton);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelButton, "cancelTripButton");
        app.util.AppUtilsKt.enable(cancelButton);
      }
      // The listener is attached in both states and sends only the adapter position to
      // cancelObserver.
      Button cancelButton = (Button) cancelTripButtonView.findCachedViewById(R.id.cancelTripButton);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cancelButton, "cancelTripButton");
      app.util.AppUtilsKt.setClickListenerWithDebounce(cancelButton, new CancelTripAction(holder, cancelObserver));
    } else {
      CancelTripButtonView hiddenCancelButtonView = (CancelTripButtonView) holder.findCachedView(R.id.cancelTripButtonView);
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(hiddenCancelButtonView, "cancelTripButtonView");
      app.util.AppUtilsKt.setInvisible(hiddenCancelButtonView);
    }
    ((TripInfiniteCardView) holder.findCachedView(R.id.infiniteCardView)).setCardVisible(size);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(deliveryTasks, "deliveryTasks");
    TextView restrictionInfoText = (TextView) holder.findCachedView(R.id.restrictionInfoText);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(restrictionInfoText, "restrictionInfoText");
    boolean hasRestriction = false;
    // Each scan stops at the first matching task, and an empty task list leaves the flag false and
    // hides the text; if only the second of two tasks passes containsAlcohol, both are checked and
    // restrictionInfoText is shown.
    for (Task task : deliveryTasks) {
      if (DeliveryExtensionsKt.containsAlcohol(task)) {
        hasRestriction = true;
        break;
      }
    }
    app.util.AppUtilsKt.changeVisibility(restrictionInfoText, hasRestriction);
    TextView pharmacyInfoText = (TextView) holder.findCachedView(R.id.pharmacyInfoText);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pharmacyInfoText, "pharmacyInfoText");
    boolean hasPharmacy = false;
    // The same early-exit scan, using containsPharmacy.
    for (Task task : deliveryTasks) {
      if (DeliveryExtensionsKt.containsPharmacy(task)) {
        hasPharmacy = true;
        break;
      }
    }
    app.util.AppUtilsKt.changeVisibility(pharmacyInfoText, hasPharmacy);
    TextView paymentInfoText = (TextView) holder.findCachedView(R.id.paymentInfoText);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(paymentInfoText, "paymentInfoText");
    boolean paymentRequired = false;
    // The same scan written with an explicit iterator; it.next() is called only after hasNext
    // returns true.
    Iterator<Task> it = deliveryTasks.iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      } else if (DeliveryExtensionsKt.deliveryPaymentRequired(it.next())) {
        paymentRequired = true;
        break;
      }
    }
    // Sets the payment badge; the next line then writes the task count into orderView as text, so
    // three delivery tasks give "3".
    app.util.AppUtilsKt.changeVisibility(paymentInfoText, paymentRequired);
    ((TripDetailsInfoHorizontalView) holder.findCachedView(R.id.orderView)).setValueText(String.valueOf(trip.getDeliveryTasks().size()));
  }

  /**
   * The header goes to the section base class, so the item sits under that TripHeaderItem; the
   * offer, the header and all three observers must be non-null, while the four flags are taken as
   * given.
   */
  public AcceptedOfferItem(Offer offer, TripHeaderItem headerItem, io.reactivex.Observer<ObjectAndPosition<Trip>> startTripObserver, io.reactivex.Observer<Integer> cancelTripObserver, io.reactivex.Observer<ObjectAndPosition<Offer>> openTripDetailsObserver, boolean isPrimary, boolean showCancelButton, boolean showStartButton, boolean showPayInfo) {
    super(headerItem);
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(offer, "offer");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(headerItem, "headerItem");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(startTripObserver, "startTripObserver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cancelTripObserver, "cancelTripObserver");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(openTripDetailsObserver, "openTripDetailsObserver");
    this.offer = offer;
    this.startTripObserver = startTripObserver;
    this.cancelTripObserver = cancelTripObserver;
    this.openTripDetailsObserver = openTripDetailsObserver;
    this.isPrimary = isPrimary;
    this.showCancelButton = showCancelButton;
    this.showStartButton = showStartButton;
    this.showPayInfo = showPayInfo;
  }

  /**
   * Row holder whose offer is set by bindViewHolder and read by the tap actions; views are found
   * through a per-holder id cache.
   */
  public final class AcceptedOfferHolder extends eu.davidea.viewholders.FlexibleViewHolder {
    /**
     * Maps view ids to found views and is created on the first lookup.
     */
    public HashMap _$_findViewCache;
    public final View containerView;
    /**
     * Null until the first bind; readers throw UninitializedPropertyAccessException while it is
     * unset.
     */
    public Offer offer;

    public AcceptedOfferHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter<eu.davidea.flexibleadapter.items.IFlexible<?>> flexibleAdapter) {
      super(view, flexibleAdapter, false);
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "containerView");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(flexibleAdapter, "adapter");
      this.containerView = view;
    }

    // The item that created this holder; binding reads its observers
    AcceptedOfferItem getOwner() {
      return AcceptedOfferItem.this;
    }

    public View getContainerView() {
      return this.containerView;
    }

    /**
     * Checks the cache first and falls back to findViewById on the container; a view that is not
     * found is stored as null, which reads back as a miss, so it is searched again on the next
     * call.
     */
    public View findCachedView(int i) {
      if (this._$_findViewCache == null) {
        this._$_findViewCache = new HashMap();
      }
      View view = (View) this._$_findViewCache.get(i);
      if (view == null) {
        View containerView2 = getContainerView();
        // Returns null, caching nothing, when there is no container.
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
