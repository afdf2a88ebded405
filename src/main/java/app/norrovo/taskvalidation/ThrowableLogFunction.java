/*
 * Singleton Kotlin function that hands every Throwable it is given to logError, tagged with the
 * presenter's name, and returns Unit. It holds no state, and a null throwable is rejected by the
 * Kotlin parameter check.
 */
package app.norrovo.taskvalidation;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrowableLogFunction extends Lambda implements Function1 {
    public static final ThrowableLogFunction INSTANCE = new ThrowableLogFunction();

    public ThrowableLogFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        AppUtilsKt.logError("NorroVoTaskValidationPresenter", throwable, null);
        return Unit.INSTANCE;
    }
}
