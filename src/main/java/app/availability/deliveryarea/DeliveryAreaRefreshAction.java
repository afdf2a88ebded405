/*
 * Zero-argument Kotlin function that asks the delivery-area presenter's view to open the
 * zone-change flow for the presenter's current area name.
 */
package app.availability.deliveryarea;

import com.miroro.sparkdriver.features.availability.deliveryArea.AvailabilityDeliveryAreaUpdateActivity;
import com.miroro.sparkdriver.features.availability.deliveryArea.AvailabilityDeliveryAreaUpdatePresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeliveryAreaRefreshAction extends Lambda implements Function0 {
    public final AvailabilityDeliveryAreaUpdateActivity activity;

    @Override
    public Object invoke() {
        // The presenter is fetched from the activity on every call rather than stored.
        AvailabilityDeliveryAreaUpdatePresenter presenter = this.activity.getPresenter();
        DeliveryAreaView view = presenter.view;
        // Nothing happens while the view is detached.
        if (view != null) {
            view.openZoneChange(presenter.areaName);
        }
        // Unit is returned to satisfy Function0.
        return Unit.INSTANCE;
    }

    public DeliveryAreaRefreshAction(AvailabilityDeliveryAreaUpdateActivity availabilityDeliveryAreaUpdateActivity) {
        // Arity 0 tells the Lambda base class that this function takes no arguments.
        super(0);
        this.activity = availabilityDeliveryAreaUpdateActivity;
    }
}
