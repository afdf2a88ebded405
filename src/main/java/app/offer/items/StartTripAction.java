package app.offer.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.trip.Trip;

/**
 * Sends the trip of the holder's current offer, paired with d(), to the start-trip observer.
 */
public final class StartTripAction extends t1.m.c.l implements t1.m.b.a {
  public final AcceptedOfferItem.AcceptedOfferHolder $holder;
  public final r1.b.q_2 $observer;

  @Override
  public final Object invoke() {
    r1.b.q_2 liveDataObserver = this.$observer;
    AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder = this.$holder;
    // The offer is read at click time, not when the action is built, so a rebound holder sends the
    // trip of its latest offer. An unset offer throws before anything is emitted.
    Offer offer = acceptedOfferHolder.offer;
    if (offer == null) {
      t1.m.c.k.k("offer");
      throw null;
    }
    Trip firstTrip = offer.getTrip();
    t1.m.c.k.d(firstTrip, "offer.trip");
    liveDataObserver.g(new ObjectAndPosition(firstTrip, this.$holder.d()));
    return t1.h.a;
  }

  public StartTripAction(AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder, boolean isFirstItem, boolean isPrimary, boolean showStartButton, r1.b.q_2 liveDataObserver) {
    super(0);
    this.$holder = acceptedOfferHolder;
    this.$observer = liveDataObserver;
  }
}
