/*
 * Kotlin one-argument function that logs a Throwable under the "HomeTripsPresenter" tag with no
 * extra message and returns Unit; the shared INSTANCE is stateless.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HomeErrorLogger2 extends Lambda<Unit> implements Function1<Throwable, Unit>{
    public static final HomeErrorLogger2 INSTANCE = new HomeErrorLogger2();

    public HomeErrorLogger2(){
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        // A null throwable fails this Kotlin null check, which names the parameter "it", before
        // anything is logged.
        Intrinsics.checkNotNullParameter(throwable, "it");
        app.util.AppUtilsKt.logError("HomeTripsPresenter", throwable, null);
        return Unit.INSTANCE;
    }
}
