/*
 * A no-argument callback that, when invoked, pushes the holder's current available offer, paired
 * with the holder's adapter position, into a PublishSubject. It reads holder.offer at invoke time,
 * so the holder must already be bound; while that offer is unset it throws instead of emitting.
 */
package app.offer.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

/**
 * Sends the holder's available offer with d() to an io.reactivex.subjects.PublishSubject observer rather than an io.reactivex.Observer.
 */
public final class AvailableOfferAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final AvailableOfferItemList.AvailableOfferViewHolder $holder;
  public final io.reactivex.subjects.PublishSubject $observer;

  @Override
  public final Object invoke() {
    io.reactivex.subjects.PublishSubject observer = this.$observer;
    AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder = this.$holder;
    AvailableOffer availableOffer = availableOfferViewHolder.offer;
    if (availableOffer == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
      throw null;
    }
    // The position comes from getFlexibleAdapterPosition at invoke time, not bind time, so a row
    // that moved reports its current index.
    observer.onNext(new ObjectAndPosition(availableOffer, availableOfferViewHolder.getFlexibleAdapterPosition()));
    return kotlin.Unit.INSTANCE;
  }

  public AvailableOfferAction(AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder, io.reactivex.subjects.PublishSubject observer) {
    super(0);
    this.$holder = availableOfferViewHolder;
    this.$observer = observer;
  }
}
