package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TripsErrorLogger extends Lambda implements Function1<Throwable, Unit>{

    public static final TripsErrorLogger INSTANCE = new TripsErrorLogger();

    public TripsErrorLogger(){
        super(1);
    }

    @Override
    public Unit invoke(Throwable throwable) {
        Intrinsics.e(throwable, "it");
        m1.c0.b.H1("HomeTripsPresenter", throwable, null);
        return Unit.INSTANCE;
    }

}
