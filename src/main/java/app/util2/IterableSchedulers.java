package app.util2;

import java.util.Objects;

import r1.b.Flowable;
import r1.b.Scheduler;
import r1.b.b0.e.b.FlowableFromIterable;
import r1.b.b0.e.b.FlowableSubscribeOn;
import r1.b.h0.Schedulers;
import r1.b.y.a.AndroidSchedulers;

@Deprecated
public class IterableSchedulers {
    public static final Scheduler IO_SCHEDULER = Schedulers.c;
    public static final Scheduler MAIN_SCHEDULER = AndroidSchedulers.a();

    public static <T> Flowable<T> fromIterable(Iterable<T> iterable) {
        // A null iterable fails here, when the Flowable is built, not on subscription.
        Objects.requireNonNull(iterable, "source is null");
        FlowableFromIterable<T> source = new FlowableFromIterable<>(iterable);
        Scheduler scheduler = IterableSchedulers.IO_SCHEDULER;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Subscription to the iterable source happens on IO_SCHEDULER, and items then pass through
        // MAIN_SCHEDULER.
        return new FlowableSubscribeOn<>(source, scheduler, true).f(MAIN_SCHEDULER);
    }
}
