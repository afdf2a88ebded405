package app.offer.items;

/**
 * Click action that sends the holder's d() value, boxed as Integer, to the observer.
 */
public final class CancelOfferAction extends t1.m.c.l implements t1.m.b.a {
  public final AvailableOfferItemList.AvailableOfferViewHolder $holder;
  public final r1.b.q_2 $observer;

  @Override
  public final Object invoke() {
    // d() is read at invoke time, so it reflects the holder's current state.
    this.$observer.g(Integer.valueOf(this.$holder.d()));
    return t1.h.a;
  }

  public CancelOfferAction(AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder, r1.b.q_2 liveDataObserver) {
    super(0);
    this.$holder = availableOfferViewHolder;
    this.$observer = liveDataObserver;
  }
}
