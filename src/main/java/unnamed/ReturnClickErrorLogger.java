package unnamed;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

/**
 * Logs the errors of the return click: loading the reject reason codes, or the local
 * RETURN_ITEMS status change.
 */
public enum ReturnClickErrorLogger implements Consumer<Throwable> {
    REASON_CODES,
    RETURN_ITEMS;

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError("DeliveryDetailsPresenter", throwable, null);
    }
}
