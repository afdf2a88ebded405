/*
 * Error consumer for LoadScanPresenter that only logs the Throwable under the presenter's tag
 * name; unlike the other error consumers here, it shows nothing on screen.
 */
package app.pribelor.presenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

/**
 * Logs a failed order line scan.
 */
public final class OrderLineScanFailedConsumer<T> implements Consumer {
    public final LoadScanPresenter controller;

    public OrderLineScanFailedConsumer(LoadScanPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        String tagName = AppUtilsKt.getTagName(this.controller);
        AppUtilsKt.logError(tagName, throwable, "Error on orderline scan failed");
    }
}
