/*
 * Turns an Iterable into a Flowable whose iteration runs on the IO scheduler and whose items reach
 * subscribers on the Android main thread. RxTransformers reuses its two schedulers.
 */
package app.util2;

import java.util.Objects;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.flowable.FlowableFromIterable;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Deprecated
public class IterableSchedulers {
    public static final Scheduler IO_SCHEDULER = Schedulers.io();
    public static final Scheduler MAIN_SCHEDULER = AndroidSchedulers.mainThread();

    public static <T> Flowable<T> fromIterable(Iterable<T> iterable) {
        Objects.requireNonNull(iterable, "source is null");
        FlowableFromIterable<T> source = new FlowableFromIterable<>(iterable);
        Scheduler scheduler = IterableSchedulers.IO_SCHEDULER;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // The true flag schedules downstream requests on the IO worker as well, so the iterator is
        // pulled only there, never on the main thread.
        return new FlowableSubscribeOn<>(source, scheduler, true).observeOn(MAIN_SCHEDULER);
    }
}
