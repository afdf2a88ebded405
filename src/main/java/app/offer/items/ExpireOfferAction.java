/*
 * A no-argument callback that emits the available-offer holder's adapter position, boxed as an
 * Integer, to its observer; no offer data is sent, so receivers find the row by index alone.
 */
package app.offer.items;

public final class ExpireOfferAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final AvailableOfferItemList.AvailableOfferViewHolder $holder;
  public final io.reactivex.Observer $observer;

  @Override
  public final Object invoke() {
    this.$observer.onNext(Integer.valueOf(this.$holder.getFlexibleAdapterPosition()));
    return kotlin.Unit.INSTANCE;
  }

  public ExpireOfferAction(AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder, io.reactivex.Observer liveDataObserver) {
    super(0);
    this.$holder = availableOfferViewHolder;
    this.$observer = liveDataObserver;
  }
}
