/*
 * When run, reports the holder's adapter position to its owner's offerExpiryTimeObserver, then
 * logs an info line naming the offer's trip.
 */
package app.offer.items;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

public final class ExpiredOfferRunnable implements io.reactivex.functions.Action {
    public final AvailableOfferItemList.AvailableOfferViewHolder $holder;

    public ExpiredOfferRunnable(AvailableOfferItemList.AvailableOfferViewHolder availableOfferViewHolder) {
        this.$holder = availableOfferViewHolder;
    }

    @Override
    public final void run() {
        AvailableOfferItemList.AvailableOfferViewHolder holder = this.$holder;
        // The position is emitted before the offer is checked, so with an unset offer the event is
        // still sent and only the log step throws.
        holder.owner.offerExpiryTimeObserver.onNext(Integer.valueOf(holder.getFlexibleAdapterPosition()));
        String tag = AvailableOfferItemList.TAG;
        StringBuilder builder = new StringBuilder("Offer:");
        AvailableOffer offer = this.$holder.offer;
        if (offer == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("offer");
            throw null;
        }
        // For trip id 42 the logged text is "Offer:42 has expired".
        builder.append(offer.getTrip().getTripId());
        builder.append(" has expired");
        app.util.AppUtilsKt.logInfo(tag, builder.toString());
    }
}
