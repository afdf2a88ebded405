/*
 * Handles a failed checkout in LoadScanPresenter: it logs the Throwable under the presenter's tag
 * name, then shows the current trip type again.
 */
package app.pribelor.presenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

/**
 * Logs a failure while proceeding to checkout and shows the trip type again.
 */
public final class CheckoutErrorConsumer<T> implements Consumer {
    public final LoadScanPresenter controller;

    public CheckoutErrorConsumer(LoadScanPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        String tagName = AppUtilsKt.getTagName(this.controller);
        AppUtilsKt.logError(tagName, throwable, "Error on proceed to checkout");
        LoadScanPresenter loadScanPresenter = this.controller;
        // getTrip() is read when the failure arrives, so the type shown is that of the trip the
        // presenter holds at that moment.
        loadScanPresenter.value.showTripType(loadScanPresenter.getTrip().getType());
    }
}
