/*
 * Click action for a price row's info icon. Each run pushes one pair onto the shared subject,
 * which the presenter's InfoClickConsumer turns into a showInfo call.
 */
package app.earnings.tripdetails.items;

import com.miroro.sparkdriver.data.model.trip.DisplayPriceBreakupItem;

import io.reactivex.subjects.PublishSubject;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class InfoClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final PublishSubject $infoClickObserver;
    public final String $key;
    public final DisplayPriceBreakupItem $priceItem;

    public InfoClickAction(String key, DeliveryPriceItem.DeliveryPriceViewHolder deliveryPriceViewHolder, PublishSubject infoClickObserver, DisplayPriceBreakupItem displayPriceBreakupItem) {
        super(0);
        this.$key = key;
        this.$infoClickObserver = infoClickObserver;
        this.$priceItem = displayPriceBreakupItem;
    }

    @Override
    public Unit invoke() {
        // The first value is the entry key, shown as the title; the second is the info text, shown
        // as the body.
        this.$infoClickObserver.onNext(new Pair<>(this.$priceItem.getKey(), this.$key));
        return Unit.INSTANCE;
    }
}
