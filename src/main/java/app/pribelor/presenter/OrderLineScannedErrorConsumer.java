package app.pribelor.presenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

/**
 * Shows the network error and logs a failure after an order line was scanned.
 */
public final class OrderLineScannedErrorConsumer<T> implements Consumer {
    public final LoadScanPresenter controller;

    public OrderLineScannedErrorConsumer(LoadScanPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        // The error is shown before it is logged. The view must be non-null, since it is not
        // checked.
        this.controller.value.showNetworkError();
        String tagName = AppUtilsKt.getTagName(this.controller);
        AppUtilsKt.logError(tagName, throwable, "Error on orderline scanned");
    }
}
