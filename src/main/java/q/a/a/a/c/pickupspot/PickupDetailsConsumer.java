/*
 * Handles the current trip once it arrives on the main thread. It takes the trip's delivery start
 * point and passes the pickup image URL and the pickup instructions to the presenter's view. Each
 * value is shown only if it is present, and the instructions are also skipped when they are empty,
 * so the view keeps its layout defaults.
 */
package q.a.a.a.c.pickupspot;

import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.Objects;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class PickupDetailsConsumer<T> implements Consumer {
    public final PickupSpotPresenter presenter;

    public PickupDetailsConsumer(PickupSpotPresenter pickupSpotPresenter) {
        this.presenter = pickupSpotPresenter;
    }

    @Override
    public void accept(Object obj) {
        Trip trip2 = (Trip) obj;
        PickupSpotPresenter pickupSpotPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(trip2, "it");
        Objects.requireNonNull(pickupSpotPresenter);
        DeliveryStartPoint deliveryStartPoint = trip2.getDeliveryStartPoint();
        String pickupLocationImageUrl = deliveryStartPoint.getPickupLocationImageUrl();
        if (pickupLocationImageUrl != null) {
            PickupSpotView pickupSpotView = pickupSpotPresenter.value;
            Intrinsics.checkNotNullExpressionValue(pickupLocationImageUrl, "it");
            pickupSpotView.showPickupImage(pickupLocationImageUrl);
        }
        String pickUpInstructions = deliveryStartPoint.getPickUpInstructions();
        // Example: null or "" shows nothing, while "Gate 3" is shown as is.
        if (pickUpInstructions != null && pickUpInstructions.length() != 0) {
            pickupSpotPresenter.value.showInstructions(pickUpInstructions);
        }
    }
}
