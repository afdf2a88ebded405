/*
 * Click action for a trip row that sends the trip, paired with the holder's current adapter
 * position, to the observer. The position is read when the click runs, not when the row was bound,
 * so it reflects any moves since binding.
 */
package app.home.items;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.Observer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TripSelectAction extends Lambda implements Function0 {
    public final TripListItem.TripViewHolder $holder;
    public final Observer $observer;
    public final Trip $trip;

    public TripSelectAction(TripListItem.TripViewHolder tripViewHolder, Observer observer, Trip trip) {
        super(0);
        this.$holder = tripViewHolder;
        this.$observer = observer;
        this.$trip = trip;
    }

    @Override
    public Object invoke() {
        this.$observer.onNext(new ObjectAndPosition<>(this.$trip, this.$holder.getFlexibleAdapterPosition()));
        return kotlin.Unit.INSTANCE;
    }
}
