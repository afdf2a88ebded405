package app.offer.items;

/**
 * Click action that sends the holder's d() value to the cancel observer.
 */
public final class CancelTripAction extends t1.m.c.l implements t1.m.b.a {
  public final AcceptedOfferItem.AcceptedOfferHolder $holder;
  public final r1.b.q_2 $observer;

  @Override
  public final Object invoke() {
    // d() is read when the action is invoked, not when it is created.
    this.$observer.g(Integer.valueOf(this.$holder.d()));
    return t1.h.a;
  }

  public CancelTripAction(AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder, r1.b.q_2 liveDataObserver) {
    super(0);
    this.$holder = acceptedOfferHolder;
    this.$observer = liveDataObserver;
  }
}
