/*
 * A no-argument callback, attached to the trip button in AcceptedOfferItem.bindViewHolder, that
 * sends the first trip of the holder's offer, paired with the holder's adapter position, to the
 * observer. Because the offer is read at invoke time, a rebound holder sends its newest trip.
 */
package app.offer.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

public final class StartTripAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final AcceptedOfferItem.AcceptedOfferHolder $holder;
  public final io.reactivex.Observer $observer;

  @Override
  public final Object invoke() {
    io.reactivex.Observer liveDataObserver = this.$observer;
    Offer offer = this.$holder.offer;
    if (offer == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
      throw null;
    }
    // The first trip must be non-null; checkNotNullExpressionValue fails otherwise, before
    // anything is emitted.
    Trip firstTrip = offer.getFirstTrip();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(firstTrip, "offer.trip");
    liveDataObserver.onNext(new ObjectAndPosition(firstTrip, this.$holder.getFlexibleAdapterPosition()));
    return kotlin.Unit.INSTANCE;
  }

  public StartTripAction(AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder, boolean isFirstItem, boolean isPrimary, boolean showStartButton, io.reactivex.Observer liveDataObserver) {
    super(0);
    this.$holder = acceptedOfferHolder;
    this.$observer = liveDataObserver;
  }
}
