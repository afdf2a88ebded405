/*
 * An RxJava Consumer used as an error handler for completing a trip. It logs the Throwable under
 * the ScanDeliverPresenter's tag and re-enables the view's actions. Kind 0 also hides the progress
 * indicator first; kind 1 does not.
 */
package unnamed;

import app.belnerel.scan.deliver.ScanDeliverView;
import com.miroro.swift.belnerel.trips.scanDeliver.ScanDeliverPresenter;

// Logs a failed trip completion and re-enables the view's actions.
public final class ScanDeliverErrorConsumer<T> implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object presenter;

    public ScanDeliverErrorConsumer(int kind, Object presenter) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        // Any kind other than 0 or 1 ends at throw null, which raises a NullPointerException.
        if (i != 0) {
            if (i == 1) {
                // The item is cast to Throwable, so this consumer only fits error callbacks.
                Throwable throwable = (Throwable) obj;
                app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName((ScanDeliverPresenter) this.presenter), throwable, "Error completing trip");
                ScanDeliverView view = ((ScanDeliverPresenter) this.presenter).view;
                if (view != null) {
                    view.setActionsEnabled(true);
                    return;
                }
                return;
            }
            throw null;
        } else {
            Throwable throwable = (Throwable) obj;
            ScanDeliverView view2 = ((ScanDeliverPresenter) this.presenter).view;
            // Progress is hidden before logging and before the actions are re-enabled; a null view
            // skips each view step, but the error is still logged.
            if (view2 != null) {
                view2.hideProgress();
            }
            app.util.AppUtilsKt.logError(app.util.AppUtilsKt.getTagName((ScanDeliverPresenter) this.presenter), throwable, "Error completing trip");
            ScanDeliverView view3 = ((ScanDeliverPresenter) this.presenter).view;
            if (view3 != null) {
                view3.setActionsEnabled(true);
            }
        }
    }
}
