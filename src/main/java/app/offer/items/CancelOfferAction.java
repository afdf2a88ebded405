/*
 * A no-argument callback that emits the available-offer holder's adapter position, boxed as an
 * Integer, to the observer; it sends only the index, never the offer, and returns Unit.
 */
package app.offer.items;

public final class CancelOfferAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final AvailableOfferItemList.AvailableOfferViewHolder $holder;
  public final io.reactivex.Observer $observer;

  @Override
  public final Object invoke() {
    this.$observer.onNext(Integer.valueOf(this.$holder.getFlexibleAdapterPosition()));
    return kotlin.Unit.INSTANCE;
  }

  public CancelOfferAction(AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder, io.reactivex.Observer liveDataObserver) {
    super(0);
    this.$holder = availableOfferViewHolder;
    this.$observer = liveDataObserver;
  }
}
