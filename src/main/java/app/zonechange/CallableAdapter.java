/*
 * Wraps a Kotlin no-argument function as a java.util.concurrent.Callable, so the error mappers can
 * pass their exception factories to RxJava operators that take a Callable supplier.
 */
package app.zonechange;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

public final class CallableAdapter implements Callable {
    public final Function0 applySupplier;

    public CallableAdapter(Function0 applySupplier) {
        this.applySupplier = applySupplier;
    }

    @Override
    public final Object call() {
        return applySupplier.invoke();
    }
}
