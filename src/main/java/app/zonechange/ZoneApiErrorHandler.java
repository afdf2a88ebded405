/*
 * Function object that routes zone-list API errors for a ZoneChangePresenter. An
 * InvalidZoneException shows the invalid-zip message, hides the zone list and disables the save
 * menu item. Any other throwable goes to the presenter's handleGenericError. Each view call is
 * skipped when the presenter has no view.
 */
package app.zonechange;

import com.miroro.sparkdriver.data.model.zonechange.InvalidZoneException;
import com.miroro.sparkdriver.features.zonechange.ZoneChangePresenter;

/**
 * Function reference to ZoneChangePresenter.handleAvailableZonesApiError, with the handler body inlined.
 */
public final class ZoneApiErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public ZoneApiErrorHandler(ZoneChangePresenter zoneChangePresenter) {
        // The presenter passed as receiver here is what invoke later casts back and acts on.
        super(1, zoneChangePresenter, ZoneChangePresenter.class, "handleAvailableZonesApiError",
                "handleAvailableZonesApiError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(throwable, "p1");
        ZoneChangePresenter presenter = (ZoneChangePresenter) this.receiver;
        if (throwable instanceof InvalidZoneException) {
            // The view is re-read and null-checked before each of the three calls.
            ZoneChangeView view = presenter.view;
            if (view != null) {
                view.setInvalidZipVisible(true);
            }
            ZoneChangeView view1 = presenter.view;
            if (view1 != null) {
                view1.setZoneListVisible(false);
            }
            ZoneChangeView view2 = presenter.view;
            if (view2 != null) {
                view2.setMenuSaveEnabled(false);
            }
        } else {
            // Every error other than an invalid zone gets the presenter's generic handling.
            presenter.handleGenericError();
        }
        // Returns Unit because Function1 must return a value.
        return kotlin.Unit.INSTANCE;
    }
}
