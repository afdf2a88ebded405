/*
 * On invoke, emits a pair of the holder's bound offer and its current adapter position to an
 * RxJava observer and returns Unit. Accepted offer rows attach this action to their chevron
 * button.
 */
package app.trips.offerlist;

import com.miroro.sparkdriver.data.model.offer.Offer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Observer;

public final class OpenTripDetailsAction extends Lambda implements Function0 {
    public final AcceptedOfferItem.AcceptedOfferViewHolder holder;
    public final Observer observer;

    public OpenTripDetailsAction(AcceptedOfferItem.AcceptedOfferViewHolder holder, Observer observer) {
        super(0);
        this.holder = holder;
        this.observer = observer;
    }

    @Override
    public Object invoke() {
        Observer $this$onClickWithDebounce = this.observer;
        // Reads the offer set by the last bind of this holder, rather than an offer captured when
        // the action was built.
        Offer offer = holder.offer;
        Integer position = holder.getFlexibleAdapterPosition();
        $this$onClickWithDebounce.onNext(new Pair<>(offer, position));
        return Unit.INSTANCE;
    }

}
