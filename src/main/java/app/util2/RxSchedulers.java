package app.util2;

import r1.b.FlowableTransformer;
import r1.b.MaybeTransformer;
import r1.b.Scheduler;
import r1.b.Single;
import r1.b.SingleTransformer;
import r1.b.h0.Schedulers;
import r1.b.v;
import r1.b.y.a.AndroidSchedulers;

@Deprecated
public class RxSchedulers {
    /**
     * Same Schedulers.c field as IterableSchedulers.IO_SCHEDULER, so both classes share one
     * scheduler instance.
     */
    public static final Scheduler IO_SCHEDULER = Schedulers.c;
    public static final Scheduler MAIN_SCHEDULER = AndroidSchedulers.a();
    public static final SingleTransformer SINGLE_TRANSFORMER = SingleSchedulers.INSTANCE;
    public static final MaybeTransformer MAYBE_TRANSFORMER = MaybeSchedulers.INSTANCE;
    /**
     * ObserveOnTransformer subscribes upstream on IO_SCHEDULER before switching to MAIN_SCHEDULER.
     */
    public static final FlowableTransformer FLOWABLE_TRANSFORMER = ObserveOnTransformer.INSTANCE;

    @Deprecated
    public static <T> Single<T> applySingleSchedulers(Single<T> single) {
        return single.x(IO_SCHEDULER).q(MAIN_SCHEDULER);
    }

    @Deprecated
    public static <T> Single<T> createSingleSchedulers(v<T> source) {
        // Builds a Single from source, then applies the same scheduler pair as
        // applySingleSchedulers.
        return new r1.b.b0.e.f.a<>(source).x(IO_SCHEDULER).q(MAIN_SCHEDULER);
    }
}
