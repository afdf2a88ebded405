package app.main.core.common;

import io.reactivex.Completable;
import io.reactivex.CompletableTransformer;
import io.reactivex.functions.Action;

import app.util2.RxSchedulers;

/**
 * Creates Completables and the default scheduler pair for them: work on the IO scheduler, the
 * result on the main thread. fromAction applies no scheduler.
 */
public final class DefaultCompletable {

    public static Completable fromAction(Action action) {
        return Completable.fromAction(action);
    }

    public static CompletableTransformer applySchedulers() {
        return upstream -> upstream.subscribeOn(RxSchedulers.IO_SCHEDULER).observeOn(RxSchedulers.MAIN_SCHEDULER);
    }
}
