/*
 * Click handler for a pick-ready status row that shows a loading state in the row before asking
 * for a refresh.
 */
package app.trip.pickupready;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.AppUtilsKt;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.TripPickReadyStatus;
import com.miroro.sparkdriver.ui.view.TripDetailsBaseItemView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowLoadingStatusAction extends Lambda implements Function0 {
    public final PickReadyStatusItem.ViewHolder $holder;

    /**
     * Sets the status to loading on screen, then hands the row's position to the item's itemClickObserver.
     */
    @Override
    public Object invoke() {
        // The refresh icon is hidden and the status text set to the LOADING string first, so the
        // row already reads as loading when subscribers react to the emitted position.
        ImageView imageView = (ImageView) this.$holder.findCachedView(R.id.refreshOrder);
        AppUtilsKt.setGone(imageView);
        PickReadyStatusItem.ViewHolder statusHolder = this.$holder;
        int orderStatus = R.id.orderStatus;
        TripDetailsBaseItemView tripDetailsBaseItemView = (TripDetailsBaseItemView) statusHolder.findCachedView(orderStatus);
        TripPickReadyStatus tripPickReadyStatus = TripPickReadyStatus.LOADING;
        // The same orderStatus view is looked up again only to obtain a Context for the status
        // string.
        ViewGroup statusGroup = (TripDetailsBaseItemView) this.$holder.findCachedView(orderStatus);
        Context context = statusGroup.getContext();
        tripDetailsBaseItemView.setValueText(AppUtilsKt.getStatusString(tripPickReadyStatus, context));
        PickReadyStatusItem.ViewHolder clickHolder = this.$holder;
        // The position comes from the holder at click time, not at construction.
        clickHolder.getItem().itemClickObserver.onNext(clickHolder.getFlexibleAdapterPosition());
        return Unit.INSTANCE;
    }

    public ShowLoadingStatusAction(PickReadyStatusItem.ViewHolder viewHolder) {
        super(0);
        this.$holder = viewHolder;
    }
}
