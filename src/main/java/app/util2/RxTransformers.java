package app.util2;

import r1.b.Completable;
import r1.b.CompletableTransformer;
import r1.b.Scheduler;

@Deprecated
public class RxTransformers {
    public static final CompletableTransformer COMPLETABLE_TRANSFORMER = CompletableSchedulers.INSTANCE;
    /**
     * Aliases of the IterableSchedulers constants, so both classes hand out the same scheduler
     * instances.
     */
    public static final Scheduler IO_SCHEDULER = IterableSchedulers.IO_SCHEDULER;
    public static final Scheduler MAIN_SCHEDULER = IterableSchedulers.MAIN_SCHEDULER;

    public static Completable applyCompletableSchedulers(Completable completable) {
        return completable.s(IO_SCHEDULER).l(MAIN_SCHEDULER);
    }

    /**
     * Same scheduler pair as applyCompletableSchedulers, applied to a Completable built from the
     * action.
     */
    public static Completable createCompletableSchedulers(r1.b.a0.a action) {
        return new r1.b.b0.e.a.h(action).s(IO_SCHEDULER).l(MAIN_SCHEDULER);
    }
}
