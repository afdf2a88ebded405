/*
 * Handles a click on the enable-location button as a no-argument Kotlin function. It reads the
 * fragment's presenter and branches on its doNotAskAgain flag. If the flag is set, it opens the
 * app's system settings through onRetry. Otherwise it starts the permission request through
 * requestLocationAccess. It throws if the fragment's presenter was never set.
 */
package app.location2;

import com.miroro.sparkdriver.ui.EnableLocationBottomSheetPresenter;

import app.earnings.ui.chart.LocationCallbacks;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnableButtonClick extends Lambda implements Function0 {
    public final   EnableLocationBottomSheetFragment fragment;

    @Override
    public Object invoke() {
        EnableLocationBottomSheetPresenter presenter = fragment.presenter;
        if (presenter != null) {
            // Once the permission can't be asked for in place, bottomSheetShown is set so that the
            // fragment's onResume knows to resume the flow when the user comes back from settings.
            if (presenter.doNotAskAgain) {
                presenter.bottomSheetShown = true;
                LocationCallbacks view = presenter.view;
                if (view != null)
                    view.onRetry();
            } else {
                LocationCallbacks view = presenter.view;
                if (view != null)
                    view.requestLocationAccess();
            }
            return Unit.INSTANCE;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    public EnableButtonClick( EnableLocationBottomSheetFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
