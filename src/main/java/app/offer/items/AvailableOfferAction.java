package app.offer.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

/**
 * Sends the holder's available offer with d() to an r1.b.i0.b observer rather than an r1.b.q_2.
 */
public final class AvailableOfferAction extends t1.m.c.l implements t1.m.b.a {
  public final AvailableOfferItemList.AvailableOfferViewHolder $holder;
  public final r1.b.i0.b $observer;

  @Override
  public final Object invoke() {
    r1.b.i0.b observer = this.$observer;
    AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder = this.$holder;
    // The offer is read when clicked. If the holder's offer was never set, the action throws
    // before emitting.
    AvailableOffer availableOffer = availableOfferViewHolder.offer;
    if (availableOffer == null) {
      t1.m.c.k.k("offer");
      throw null;
    }
    observer.g(new ObjectAndPosition(availableOffer, availableOfferViewHolder.d()));
    return t1.h.a;
  }

  public AvailableOfferAction(AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder, r1.b.i0.b observer) {
    super(0);
    this.$holder = availableOfferViewHolder;
    this.$observer = observer;
  }
}
