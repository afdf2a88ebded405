package app.util2;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleTransformer;

/**
 * Creates Singles and holds the default scheduler pair: work on the IO scheduler, results on the
 * main thread. create applies no scheduler; callers add the pair where they want it.
 */
public final class DefaultSingle {
    public static final Scheduler SUBSCRIBE_SCHEDULER = RxSchedulers.IO_SCHEDULER;
    public static final Scheduler OBSERVE_SCHEDULER = RxSchedulers.MAIN_SCHEDULER;

    public static <T> Single<T> create(SingleOnSubscribe<T> source) {
        return Single.create(source);
    }

    public static <T> Single<T> create(Single<T> single) {
        return single;
    }

    public static <T> SingleTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(SUBSCRIBE_SCHEDULER).observeOn(OBSERVE_SCHEDULER);
    }

    public static <T> ObservableTransformer<T, T> applyObservableSchedulers() {
        return upstream -> upstream.subscribeOn(SUBSCRIBE_SCHEDULER).observeOn(OBSERVE_SCHEDULER);
    }
}
