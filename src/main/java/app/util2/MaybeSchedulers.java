/*
 * Maybe transformer that subscribes upstream on the IO scheduler and delivers the result on the
 * Android main thread. It is exposed as RxSchedulers.MAYBE_TRANSFORMER.
 */
package app.util2;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;

public final class MaybeSchedulers implements MaybeTransformer {
    public static final MaybeSchedulers INSTANCE = new MaybeSchedulers();

    @Override
    public final MaybeSource apply(Maybe maybe) {
        return maybe.subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER);
    }
}
