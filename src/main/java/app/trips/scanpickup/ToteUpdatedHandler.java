/*
 * Success callback for a tote update that logs the tote and rebuilds the presenter's
 * barcode-to-index map. When the presenter's outOfRange flag is set, it also tells the view which
 * position to show for the updated tote.
 */
package app.trips.scanpickup;

import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.features.trips.pribeLor.ScanPickupItemsPresenter;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ToteUpdatedHandler extends Lambda implements Function0 {
    public final ScanPickupItemsPresenter presenter;
    public final Tote tote;

    @Override
    public Object invoke() {
        ScanPickupItemsPresenter presenter = this.presenter;
        Tote tote = this.tote;
        AppUtilsKt.logInfo("ScanPickupItemsPresenter", "Tote:" + tote + " has been updated successfully");
        // Rebuilding first means the lookup below sees the index map as it stands after this
        // update.
        presenter.rebuildToteIndex();
        // With outOfRange false, or with no view, only the log and the rebuild happen.
        if (presenter.outOfRange) {
            ScanPickupView view = presenter.view;
            if (view != null) {
                // Falls back to 0 when the tote has no known index
                Integer index = presenter.toteIndexByCode.get(tote.getContainerBarcode());
                view.showToteIndex(index != null ? index.intValue() : 0);
            }
        }
        return Unit.INSTANCE;
    }

    public ToteUpdatedHandler(ScanPickupItemsPresenter presenter, Tote tote) {
        super(0);
        this.presenter = presenter;
        this.tote = tote;
    }
}
