package app.offer.items;

import android.content.Context;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.TripDetailsInfoHorizontalView;

/**
 * Each emitted value is formatted with m1.c0.b.j0 and written into the holder's expireView.
 */
public final class ExpireCountdownConsumer<T> implements r1.b.a0.d {
    public final AvailableOfferItemList.AvailableOfferViewHolder $holder;

    public ExpireCountdownConsumer(AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder) {
        this.$holder = availableOfferViewHolder;
    }

    @Override
    public void accept(Object obj) {
        Long l = (Long) obj;
        // The view and context are looked up again on every emission, so the holder they come from
        // must still be bound.
        TripDetailsInfoHorizontalView tripDetailsInfoHorizontalView = (TripDetailsInfoHorizontalView) this.$holder.findCachedView(R.id.expireView);
        t1.m.c.k.d(l, "it");
        long longValue = l.longValue();
        Context context = this.$holder.context;
        t1.m.c.k.d(context, "context");
        tripDetailsInfoHorizontalView.setValueText(m1.c0.b.j0(longValue, context));
    }
}
