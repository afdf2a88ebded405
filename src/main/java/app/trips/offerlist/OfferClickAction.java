package app.trips.offerlist;

import com.miroro.sparkdriver.data.model.offer.Offer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Click callback that hands the offer captured at bind time to the observer. It returns Unit to
 * satisfy the Kotlin no-argument function type.
 */
public final class OfferClickAction extends Lambda implements Function0 {

    public final r1.b.i0.c observer;
    public final Offer offer;

    public OfferClickAction(r1.b.i0.c observer, Offer offer) {
        super(0);
        this.observer = observer;
        this.offer = offer;
    }

    @Override
    public Object invoke() {
        observer.g(offer);
        return Unit.INSTANCE;
    }
}
