/*
 * Completable transformer that subscribes upstream on the RxJava IO scheduler and delivers
 * completion or error on the Android main thread. RxTransformers exposes the shared INSTANCE as
 * COMPLETABLE_TRANSFORMER.
 */
package app.util2;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class CompletableSchedulers implements CompletableTransformer {
    public static final CompletableSchedulers INSTANCE = new CompletableSchedulers();

    @Override
    public final CompletableSource apply(Completable upstream) {
        Scheduler ioScheduler = RxTransformers.IO_SCHEDULER;
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
