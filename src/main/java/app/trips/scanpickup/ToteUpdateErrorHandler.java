/*
 * Error callback for a tote update that logs the error, rebuilds the presenter's tote index and
 * shows a load error on the view if one is set.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ToteUpdateErrorHandler extends Lambda implements Function1 {
    public final ScanPickupItemsPresenter presenter;

    @Override
    public Object invoke(Object object) {
        Throwable error = (Throwable) object;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(error, "it");
        ScanPickupItemsPresenter presenter = this.presenter;
        AppUtilsKt.logError("ScanPickupItemsPresenter", error, "Error on loading updating scanned tote");
        // The index is rebuilt before the view check, so it is refreshed whether or not a view is
        // attached.
        presenter.rebuildToteIndex();
        ScanPickupListView view = presenter.view;
        if (view != null) {
            view.showLoadError();
        }
        return Unit.INSTANCE;
    }

    public ToteUpdateErrorHandler(ScanPickupItemsPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
