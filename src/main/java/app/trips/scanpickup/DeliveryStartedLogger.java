/*
 * Success callback for starting delivery that logs the presenter's trip id and then tells the
 * presenter's view, if one is set, that delivery has started. It ignores the emitted value and
 * returns Kotlin Unit.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeliveryStartedLogger extends Lambda implements Function1 {
    public final ScanPickupItemsPresenter presenter;

    @Override
    public Object invoke(Object object) {
        ScanPickupItemsPresenter presenter = this.presenter;
        StringBuilder builder = new StringBuilder().append("Trip:");
        Trip trip = presenter.trip;
        // An unset trip throws here instead of logging, and throw null only ends the branch for
        // Java's flow rules.
        if (trip == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("trip");
            throw null;
        }
        app.util.AppUtilsKt.logInfo("ScanPickupItemsPresenter", builder.append(trip.getTripId()).append(" has been started the delivery successfully").toString());
        // A null view skips the notification, but the log line has already been written.
        ScanPickupView view = presenter.view;
        if (view != null) {
            view.onDeliveryStarted();
        }
        return Unit.INSTANCE;
    }

    public DeliveryStartedLogger(ScanPickupItemsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
