/*
 * On invoke, emits a pair of the holder's current adapter position and the captured available
 * offer to an RxJava observer, then returns Unit. The claim button of each available offer row
 * uses this action.
 */
package app.trips.offerlist;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observer;

public final class ClaimOfferAction extends Lambda implements Function0 {
    public final AvailableOfferItem.AvailableOfferViewHolder holder;
    public final Observer observer;
    public final AvailableOffer offer;

    public ClaimOfferAction(AvailableOfferItem.AvailableOfferViewHolder holder, Observer observer, AvailableOffer offer) {
        super(0);
        this.holder = holder;
        this.observer = observer;
        this.offer = offer;
    }

    @Override
    public Object invoke() {
        // The position is read at click time and placed first in the pair.
        this.observer.onNext(new Pair<>(this.holder.getFlexibleAdapterPosition(), this.offer));
        return Unit.INSTANCE;
    }

}
