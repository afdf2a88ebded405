/*
 * Logs an error under the ReturnItemsPresenter tag with a fixed parking-bay click message, through
 * one shared instance that holds no state.
 */
package app.returnitems.presenter;

import app.util.AppUtilsKt;

public final class ParkingBayErrorLogger<T> implements io.reactivex.functions.Consumer {
    public static final ParkingBayErrorLogger INSTANCE = new ParkingBayErrorLogger<>();

    @Override // io.reactivex.functions.Consumer
    public void accept(Object o) {
        // The cast requires a Throwable argument; any other type throws ClassCastException.
        AppUtilsKt.logError("ReturnItemsPresenter", (Throwable) o, "Error on parkingBayMainViewClickObserver");
    }
}
