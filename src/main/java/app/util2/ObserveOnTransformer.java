/*
 * Flowable transformer exposed as RxSchedulers.FLOWABLE_TRANSFORMER. Subscription and upstream
 * requests run on the IO scheduler, and items arrive on the Android main thread.
 */
package app.util2;

import java.util.Objects;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.internal.operators.flowable.FlowableSubscribeOn;

import org.reactivestreams.Publisher;

public final class ObserveOnTransformer implements FlowableTransformer {
    public static final ObserveOnTransformer INSTANCE = new ObserveOnTransformer();

    @Override
    public final Publisher apply(Flowable upstream) {
        Scheduler scheduler = RxSchedulers.IO_SCHEDULER;
        Objects.requireNonNull(scheduler, "scheduler is null");
        // Passing true also moves request calls onto the IO worker, so a source that emits inside
        // request produces on IO.
        return new FlowableSubscribeOn<>(upstream, scheduler, true).observeOn(RxSchedulers.MAIN_SCHEDULER);
    }
}
