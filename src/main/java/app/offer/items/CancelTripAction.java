/*
 * Callback attached to the cancel button of an accepted-offer row; when invoked it sends only the
 * holder's adapter position to the observer, read at that moment.
 */
package app.offer.items;

public final class CancelTripAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final AcceptedOfferItem.AcceptedOfferHolder $holder;
  public final io.reactivex.Observer $observer;

  @Override
  public final Object invoke() {
    this.$observer.onNext(Integer.valueOf(this.$holder.getFlexibleAdapterPosition()));
    return kotlin.Unit.INSTANCE;
  }

  public CancelTripAction(AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder, io.reactivex.Observer liveDataObserver) {
    super(0);
    this.$holder = acceptedOfferHolder;
    this.$observer = liveDataObserver;
  }
}
