/*
 * Completable counterpart of RxSchedulers. It takes its schedulers from IterableSchedulers, so
 * both classes share the same instances.
 */
package app.util2;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.Scheduler;

@Deprecated
public class RxTransformers {
    public static final CompletableTransformer COMPLETABLE_TRANSFORMER = CompletableSchedulers.INSTANCE;
    public static final Scheduler IO_SCHEDULER = IterableSchedulers.IO_SCHEDULER;
    public static final Scheduler MAIN_SCHEDULER = IterableSchedulers.MAIN_SCHEDULER;

    public static Completable applyCompletableSchedulers(Completable completable) {
        return completable.subscribeOn(IO_SCHEDULER).observeOn(MAIN_SCHEDULER);
    }

    public static Completable createCompletableSchedulers(io.reactivex.functions.Action action) {
        // The action runs on the IO scheduler when subscribed, and its completion or thrown
        // exception arrives on the main thread.
        return new io.reactivex.internal.operators.completable.CompletableFromAction(action).subscribeOn(IO_SCHEDULER).observeOn(MAIN_SCHEDULER);
    }
}
