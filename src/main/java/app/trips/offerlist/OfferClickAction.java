/*
 * A no-argument function object that emits its stored offer to its stored Subject on each invoke
 * and returns Unit. AssociateTripItem hands it to its click-listener setup for a row.
 */
package app.trips.offerlist;

import com.miroro.sparkdriver.data.model.offer.Offer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OfferClickAction extends Lambda implements Function0 {

    public final io.reactivex.subjects.Subject observer;
    public final Offer offer;

    public OfferClickAction(io.reactivex.subjects.Subject observer, Offer offer) {
        super(0);
        this.observer = observer;
        this.offer = offer;
    }

    @Override
    public Object invoke() {
        // Every invocation emits again; nothing here suppresses repeated emissions.
        observer.onNext(offer);
        return Unit.INSTANCE;
    }
}
