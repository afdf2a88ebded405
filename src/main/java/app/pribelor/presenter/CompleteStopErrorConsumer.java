package app.pribelor.presenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

/**
 * Logs a failure while proceeding to complete the stop and shows the network error.
 */
public final class CompleteStopErrorConsumer<T> implements Consumer {
    public final LoadScanPresenter controller;

    public CompleteStopErrorConsumer(LoadScanPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        String tagName = AppUtilsKt.getTagName(this.controller);
        AppUtilsKt.logError(tagName, throwable, "Error on proceed to complete stop");
        // The view is dereferenced without a null check, so it must still be attached when this
        // error arrives.
        this.controller.value.showNetworkError();
    }
}
