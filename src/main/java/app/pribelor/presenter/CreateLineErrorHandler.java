package app.pribelor.presenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

/**
 * Logs a container the server refused to create at the stop and shows the network error.
 */
public final class CreateLineErrorHandler<T> implements Consumer {
    public final LoadScanPresenter controller;

    public CreateLineErrorHandler(LoadScanPresenter controller) {
        this.controller = controller;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        String tagName = AppUtilsKt.getTagName(this.controller);
        AppUtilsKt.logError(tagName, throwable, "Error on create container");
        this.controller.value.showNetworkError();
    }
}
