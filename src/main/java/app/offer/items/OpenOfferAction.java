package app.offer.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.Offer;

/**
 * Sends the holder's current offer and d() to the open-details observer.
 */
public final class OpenOfferAction extends t1.m.c.l implements t1.m.b.a {
  public final AcceptedOfferItem.AcceptedOfferHolder $holder;
  public final r1.b.q_2 $observer;

  @Override
  public final Object invoke() {
    r1.b.q_2 liveDataObserver = this.$observer;
    AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder = this.$holder;
    // The offer is read from the holder at click time, so a rebound holder sends its newest offer.
    // A holder whose offer was never set throws instead of emitting.
    Offer offer = acceptedOfferHolder.offer;
    if (offer == null) {
      t1.m.c.k.k("offer");
      throw null;
    }
    liveDataObserver.g(new ObjectAndPosition(offer, acceptedOfferHolder.d()));
    return t1.h.a;
  }

  public OpenOfferAction(AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder, boolean isStatusActive, r1.b.q_2 liveDataObserver) {
    super(0);
    this.$holder = acceptedOfferHolder;
    this.$observer = liveDataObserver;
  }
}
