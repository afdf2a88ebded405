/*
 * Callback attached to the more-info view of an accepted-offer row; when invoked it emits the
 * holder's offer together with the holder's adapter position.
 */
package app.offer.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.offer.Offer;

public final class OpenOfferAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
  public final AcceptedOfferItem.AcceptedOfferHolder $holder;
  public final io.reactivex.Observer $observer;

  @Override
  public final Object invoke() {
    io.reactivex.Observer liveDataObserver = this.$observer;
    AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder = this.$holder;
    Offer offer = acceptedOfferHolder.offer;
    if (offer == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
      throw null;
    }
    // The offer and position are both read at invoke time; with an unset offer the check above
    // throws and nothing is emitted.
    liveDataObserver.onNext(new ObjectAndPosition(offer, acceptedOfferHolder.getFlexibleAdapterPosition()));
    return kotlin.Unit.INSTANCE;
  }

  public OpenOfferAction(AcceptedOfferItem.AcceptedOfferHolder acceptedOfferHolder, boolean isStatusActive, io.reactivex.Observer liveDataObserver) {
    super(0);
    this.$holder = acceptedOfferHolder;
    this.$observer = liveDataObserver;
  }
}
