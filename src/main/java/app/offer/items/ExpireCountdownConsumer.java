/*
 * Turns a stream of remaining-time values into visible countdown text inside a single
 * available-offer row, using the holder's context to format each value.
 */
package app.offer.items;

import android.content.Context;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.view.TripDetailsInfoHorizontalView;

/**
 * Each emitted value is formatted with AppUtilsKt.formatTimeLeft and written into the holder's expireView.
 */
public final class ExpireCountdownConsumer<T> implements io.reactivex.functions.Consumer {
    public final AvailableOfferItemList.AvailableOfferViewHolder $holder;

    public ExpireCountdownConsumer(AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder) {
        this.$holder = availableOfferViewHolder;
    }

    @Override
    public void accept(Object obj) {
        // The input must be a Long; any other type fails the cast, and a null value fails the
        // check before formatting.
        Long l = (Long) obj;
        // The lookup goes through the holder's cache, so repeated ticks reuse one findViewById
        // result.
        TripDetailsInfoHorizontalView tripDetailsInfoHorizontalView = (TripDetailsInfoHorizontalView) this.$holder.findCachedView(R.id.expireView);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(l, "it");
        long longValue = l.longValue();
        Context context = this.$holder.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        tripDetailsInfoHorizontalView.setValueText(app.util.AppUtilsKt.formatTimeLeft(longValue, context));
    }
}
