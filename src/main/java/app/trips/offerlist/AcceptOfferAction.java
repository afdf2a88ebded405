/*
 * On invoke, pushes a pair of the holder's current adapter position and the captured available
 * offer into an RxJava subject and returns Unit, so subscribers learn which offer row was tapped.
 */
package app.trips.offerlist;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.subjects.Subject;

public final class AcceptOfferAction extends Lambda implements Function0 {
    public final AvailableOfferItem.AvailableOfferViewHolder holder;
    public final Subject observer;
    public final AvailableOffer offer;

    public AcceptOfferAction(AvailableOfferItem.AvailableOfferViewHolder holder, Subject observer, AvailableOffer offer) {
        super(0);
        this.holder = holder;
        this.observer = observer;
        this.offer = offer;
    }

    @Override
    public Object invoke() {
        // The position is read when the row is clicked, not when the action is built, and it comes
        // first in the pair.
        this.observer.onNext(new Pair<>(this.holder.getFlexibleAdapterPosition(), this.offer));
        return Unit.INSTANCE;
    }

}
