/*
 * On invoke, emits a pair of the captured offer and the holder's current adapter position to an
 * RxJava observer and returns Unit. Accepted offer rows attach this action to the start trip
 * button.
 */
package app.trips.offerlist;

import com.miroro.sparkdriver.data.model.offer.Offer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observer;

public final class StartTripAction extends Lambda implements Function0 {
    public final AcceptedOfferItem.AcceptedOfferViewHolder holder;
    public final Offer offer;
    public final Observer observer;

    public StartTripAction(AcceptedOfferItem.AcceptedOfferViewHolder holder, Offer offer, Observer observer) {
        super(0);
        this.holder = holder;
        this.offer = offer;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        // The offer comes first in the pair, unlike in the available offer actions.
        this.observer.onNext(new Pair<>(this.offer, this.holder.getFlexibleAdapterPosition()));
        return Unit.INSTANCE;
    }

}
