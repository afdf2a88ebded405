/*
 * Single transformer exposed as RxSchedulers.SINGLE_TRANSFORMER. It subscribes upstream on the IO
 * scheduler and delivers success or error on the Android main thread.
 */
package app.util2;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

public final class SingleSchedulers implements SingleTransformer {
    public static final SingleSchedulers INSTANCE = new SingleSchedulers();

    @Override
    public final SingleSource apply(Single single) {
        return single.subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER);
    }
}
