/*
 * A one-argument function object that makes an AcceptedOffersFragment show the offer captured when
 * this object was built.
 */
package app.offers;

import app.offers.accepted.AcceptedOffersFragment;

import com.miroro.sparkdriver.data.model.offer.Offer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OfferAcceptAction extends Lambda<Unit> implements Function1<AcceptedOffersFragment, Unit> {
    public final Offer offer;

    /**
     * super(1) gives the function an arity of one, matching Function1.
     */
    public OfferAcceptAction(Offer offer) {
        super(1);
        this.offer = offer;
    }

    @Override
    public Unit invoke(AcceptedOffersFragment receiver) {
        // A null fragment throws here before the offer is touched.
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        receiver.showOffer(this.offer);
        return Unit.INSTANCE;
    }
}
