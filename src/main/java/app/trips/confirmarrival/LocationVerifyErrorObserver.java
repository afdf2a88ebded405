/*
 * Error callback for location verification that still confirms arrival at the captured location
 * and then logs the failure, so a verification error does not block arrival confirmation.
 */
package app.trips.confirmarrival;

import android.location.Location;

import com.miroro.sparkdriver.features.trips.confirmArrival.ConfirmArrivalPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class LocationVerifyErrorObserver<T> implements Consumer<Throwable> {
    public final ConfirmArrivalPresenter presenter;
    public final Location location;

    public LocationVerifyErrorObserver(ConfirmArrivalPresenter confirmArrivalPresenter, Location location) {
        this.presenter = confirmArrivalPresenter;
        this.location = location;
    }

    @Override
    public void accept(Throwable th) {
        Throwable th2 = th;
        Location location = this.location;
        // A null Throwable throws here, before arrival is confirmed.
        Intrinsics.checkNotNullExpressionValue(th2, "it");
        // Confirmation runs before logging, so an exception from confirmArrival skips the log
        // entry.
        this.presenter.confirmArrival(location);
        AppUtilsKt.logError("ConfirmArrivalPresenter", th2, "Something went wrong while verifying confirmlocation of driver");
    }
}
