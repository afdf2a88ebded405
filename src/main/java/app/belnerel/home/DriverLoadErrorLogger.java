/*
 * Logs driver load failures under a fixed tag. It keeps no state, so the single shared INSTANCE
 * serves every subscriber.
 */
package app.belnerel.home;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class DriverLoadErrorLogger<T> implements Consumer<Throwable> {
    public static final DriverLoadErrorLogger INSTANCE = new DriverLoadErrorLogger<>();

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError("BelnerelHomePresenter", throwable, "Error on loading driver");
    }
}
