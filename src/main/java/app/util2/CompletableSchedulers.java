package app.util2;

import r1.b.Completable;
import r1.b.CompletableSource;
import r1.b.CompletableTransformer;
import r1.b.Scheduler;
import r1.b.h0.Schedulers;
import r1.b.y.a.AndroidSchedulers;

/**
 * Stateless, so the single INSTANCE can be shared by every Completable chain.
 */
public final class CompletableSchedulers implements CompletableTransformer {
    public static final CompletableSchedulers INSTANCE = new CompletableSchedulers();

    @Override
    public final CompletableSource apply(Completable upstream) {
        Scheduler ioScheduler = RxTransformers.IO_SCHEDULER;
        // Schedulers.c is the same instance that RxTransformers.IO_SCHEDULER holds.
        return upstream.s(Schedulers.c).l(AndroidSchedulers.a());
    }
}
