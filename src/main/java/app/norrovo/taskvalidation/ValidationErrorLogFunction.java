/*
 * Kotlin function exposed as one shared INSTANCE with no fields. It forwards each Throwable it
 * receives to logError under the presenter's tag and returns Unit. A null argument is rejected by
 * the Kotlin null check before logging.
 */
package app.norrovo.taskvalidation;

import app.util.AppUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValidationErrorLogFunction extends Lambda implements Function1 {
    public static final ValidationErrorLogFunction INSTANCE = new ValidationErrorLogFunction();

    public ValidationErrorLogFunction() {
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
