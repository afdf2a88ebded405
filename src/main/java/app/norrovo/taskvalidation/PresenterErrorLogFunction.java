/*
 * Stateless Kotlin function, shared through INSTANCE, that logs any Throwable it receives under
 * the presenter's tag and returns Unit. A null argument fails the Kotlin null check before
 * anything is logged.
 */
package app.norrovo.taskvalidation;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PresenterErrorLogFunction extends Lambda implements Function1 {
    public static final PresenterErrorLogFunction INSTANCE = new PresenterErrorLogFunction();

    public PresenterErrorLogFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Intrinsics.checkNotNullParameter(it, "it");
        AppUtilsKt.logError("NorroVoTaskValidationPresenter", it, null);
        return Unit.INSTANCE;
    }
}
