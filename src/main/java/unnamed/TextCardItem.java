package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import q.a.a.a.c.parkingbay.ParkingBayNumberItem;

/**
 * Click on a parking bay row: 0 is the set-number icon, 1 the whole row. Either one tells the
 * item's click observer the row's position.
 */
public final class TextCardItem extends Lambda implements Function0 {
    public final int id;
    public final ParkingBayNumberItem.ParkingBayViewHolder holder;

    public TextCardItem(int id, ParkingBayNumberItem.ParkingBayViewHolder holder) {
        super(0);
        this.id = id;
        this.holder = holder;
    }

    @Override
    public Object invoke() {
        holder.getItem().itemClickObserver.onNext(holder.getFlexibleAdapterPosition());
        return Unit.INSTANCE;
    }
}
