/*
 * Turns a failed zone request into an on-screen error. An InvalidZoneException, as produced by the
 * zip-code and trip-in-progress mappers, shows the zone-specific error, and every other Throwable
 * shows the generic error. The view is read from the presenter when the error arrives and is
 * skipped when null.
 */
package app.zonechange;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.zonechange.InvalidZoneException;
import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

import io.reactivex.functions.Consumer;

public final class ZoneChangeErrorHandler<T> implements Consumer {
    public final ZoneChangePresenter presenter;

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        LifecyclePresenter lifecyclePresenter = presenter;
        // Subclasses of InvalidZoneException take this branch as well.
        if (throwable instanceof InvalidZoneException) {
            ZoneChangeView view = (ZoneChangeView) lifecyclePresenter.view;
            if (view != null) {
                view.showZoneError();
            }
        } else {
            ZoneChangeView view = (ZoneChangeView) lifecyclePresenter.view;
            if (view != null) {
                view.showGenericError();
            }
        }
    }

    public ZoneChangeErrorHandler(ZoneChangePresenter presenter) {
        this.presenter = presenter;
    }
}
