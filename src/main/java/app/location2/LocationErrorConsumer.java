/*
 * An RxJava Consumer that logs a location fetch error and turns it into a snackbar message on the
 * presenter's view. It maps each DeviceLocationException subtype to a string resource. A missing
 * Play services install gets its own message. A disabled provider and a missing permission share
 * the enable-location message. Any other error gets a generic retrieval message. If no view is
 * attached, only the log remains.
 */
package app.location2;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.tracking.DeviceLocationException;
import com.miroro.sparkdriver.ui.EnableLocationBottomSheetPresenter;

import app.earnings.ui.chart.LocationCallbacks;
import io.reactivex.functions.Consumer;

public final class LocationErrorConsumer<T> implements Consumer {
    public final     EnableLocationBottomSheetPresenter presenter;

    @Override
    public void accept(Object item) {
        // Each error is logged before it is mapped, even when no view is attached to show it.
        Throwable error = (Throwable)item;
        app.util.AppUtilsKt.logError("EnableLocationBottomSheetPresenter", error, "Error on getting location");
        EnableLocationBottomSheetPresenter owner = presenter;
        if (error instanceof DeviceLocationException.PlayServicesNotAvailableException) {
            LocationCallbacks view = owner.view;
            if (view != null) {
                view.onPageSelected(R.string.error_play_service_not_installed);
            }
        } else if (error instanceof DeviceLocationException.LocationProviderDisabledException) {
            LocationCallbacks view = owner.view;
            if (view != null) {
                view.onPageSelected(R.string.error_enable_location_service);
            }
        } else if (error instanceof DeviceLocationException.LocationPermissionMissingException) {
            LocationCallbacks view = owner.view;
            if (view != null) {
                view.onPageSelected(R.string.error_enable_location_service);
            }
        } else {
            LocationCallbacks view = owner.view;
            if (view != null) {
                view.onPageSelected(R.string.error_retrieve_location);
            }
        }
    }

    public LocationErrorConsumer(
           EnableLocationBottomSheetPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
