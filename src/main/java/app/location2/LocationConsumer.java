/*
 * An RxJava Consumer that receives a Location from the presenter's fetch. It logs the success and
 * passes the location to the attached view's onLocationReceived. If no view is attached, the
 * location is dropped after logging.
 */
package app.location2;

import android.location.Location;

import com.miroro.sparkdriver.ui.EnableLocationBottomSheetPresenter;

import app.earnings.ui.chart.LocationCallbacks;
import io.reactivex.functions.Consumer;

public final class LocationConsumer<T> implements Consumer {
    public final     EnableLocationBottomSheetPresenter presenter;

    @Override
    public void accept(Object item) {
        // The item is cast without a check, so a non-Location value throws ClassCastException.
        Location location = (Location)item;
        app.util.AppUtilsKt.logInfo("EnableLocationBottomSheetPresenter", "Location has been got successfully");
        LocationCallbacks view = this.presenter.view;
        if (view != null) {
            view.onLocationReceived(location);
        }
    }

    public LocationConsumer(
           EnableLocationBottomSheetPresenter presenter) {
        super();
        this.presenter = presenter;
    }
}
