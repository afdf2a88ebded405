/*
 * Holds the IO and Android main-thread schedulers, the transformers that apply them to Single,
 * Maybe and Flowable sources, and two helpers for Singles. Every path here subscribes on IO and
 * observes on main.
 */
package app.util2;

import io.reactivex.FlowableTransformer;
import io.reactivex.MaybeTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;

@Deprecated
public class RxSchedulers {
    public static final Scheduler IO_SCHEDULER = Schedulers.io();
    public static final Scheduler MAIN_SCHEDULER = AndroidSchedulers.mainThread();
    public static final SingleTransformer SINGLE_TRANSFORMER = SingleSchedulers.INSTANCE;
    public static final MaybeTransformer MAYBE_TRANSFORMER = MaybeSchedulers.INSTANCE;
    public static final FlowableTransformer FLOWABLE_TRANSFORMER = ObserveOnTransformer.INSTANCE;

    @Deprecated
    public static <T> Single<T> applySingleSchedulers(Single<T> single) {
        return single.subscribeOn(IO_SCHEDULER).observeOn(MAIN_SCHEDULER);
    }

    @Deprecated
    public static <T> Single<T> createSingleSchedulers(SingleOnSubscribe<T> source) {
        // The SingleOnSubscribe body runs on the IO thread at subscription time, and its success
        // or error is delivered on main.
        return new io.reactivex.internal.operators.single.SingleCreate<>(source).subscribeOn(IO_SCHEDULER).observeOn(MAIN_SCHEDULER);
    }
}
