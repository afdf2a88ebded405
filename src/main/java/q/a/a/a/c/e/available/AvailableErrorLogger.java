/*
 * Kotlin one-argument function that logs a throwable the same way AvailableErrorConsumer does, for
 * callers that take a Function1 instead of an RxJava Consumer.
 */
package q.a.a.a.c.e.available;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvailableErrorLogger extends Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Throwable, kotlin.Unit> {
    public static final AvailableErrorLogger INSTANCE = new AvailableErrorLogger();

    public AvailableErrorLogger() {
        super(1);
    }

    @Override
    public final kotlin.Unit invoke(Throwable o) {
        Throwable throwable = o;
        // A null throwable fails here, so nothing is logged for it.
        Intrinsics.checkNotNullParameter(throwable, "it");
        AppUtilsKt.logError("TripDetailsAvailablePresenter", throwable, "Something went wrong");
        return kotlin.Unit.INSTANCE;
    }
}
