/*
 * Kotlin one-argument function that logs a non-null Throwable under "HomeTripsPresenter" with no
 * message and returns Unit; its body matches HomeErrorLogger2.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripsErrorLogger extends Lambda<Unit> implements Function1<Throwable, Unit>{

    public static final TripsErrorLogger INSTANCE = new TripsErrorLogger();

    public TripsErrorLogger(){
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        // A null throwable fails here, naming the parameter "it", before anything is logged.
        Intrinsics.checkNotNullParameter(throwable, "it");
        app.util.AppUtilsKt.logError("HomeTripsPresenter", throwable, null);
        return Unit.INSTANCE;
    }

}
