/*
 * One class serves three buttons, chosen by kind. invoke casts the target to ReturnItemsFragment
 * and reads the presenter's trip on every click, so each action sees the trip as loaded at that
 * moment. Returning Unit satisfies Kotlin's Function0.
 */
package unnamed;

import com.miroro.sparkdriver.data.model.trip.DeliveryStartPoint;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.returnItems.nonAssociate.ReturnItemsPresenter;

import app.delivery.util.FragmentExtensionsKt;
import app.returnitems.presenter.ReturnItemsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import q.a.a.a.c.pickupspot.PickupSpotFragment;

// Button actions of the return items screen: 0 calls the store's associate, 1 shows the arrival
// instructions, 2 confirms the drop-off of the rejected orders.
public final class ReturnItemsClickAction extends Lambda implements Function0 {
    public final int kind;
    public final Object fragment;

    public ReturnItemsClickAction(int kind, Object fragment) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // The target must be a ReturnItemsFragment, or the cast throws ClassCastException.
        ReturnItemsFragment returnItemsFragment = (ReturnItemsFragment) this.fragment;
        ReturnItemsPresenter presenter = returnItemsFragment.getPresenter();
        if (this.kind == 0) {
            // With no trip or no start point the number is null and no call is made; a blank
            // number is skipped as well.
            DeliveryStartPoint deliveryStartPoint = presenter.trip == null ? null : presenter.trip.getDeliveryStartPoint();
            String storePhoneNumber = deliveryStartPoint == null ? null : deliveryStartPoint.getStorePhoneNumber();
            if (storePhoneNumber != null && !kotlin.text.StringsKt.isBlank(storePhoneNumber)) {
                returnItemsFragment.callStore(storePhoneNumber);
            }
        } else if (this.kind == 1) {
            // A new PickupSpotFragment is shown on every click.
            FragmentExtensionsKt.showDialog(returnItemsFragment, new PickupSpotFragment());
        } else if (this.kind == 2) {
            Trip trip = presenter.trip;
            if (trip != null) {
                // onTripLoaded runs again with the current trip; before the trip loads, the click
                // does nothing.
                returnItemsFragment.onTripLoaded(trip);
            }
        } else {
            // Throwing null raises a NullPointerException for any kind other than 0, 1 or 2.
            throw null;
        }
        return Unit.INSTANCE;
    }
}
