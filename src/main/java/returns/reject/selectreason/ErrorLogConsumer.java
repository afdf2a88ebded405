/*
 * Stateless Rx error consumer that logs each throwable under SelectReasonPresenter's tag with no
 * message. The single shared instance serves every subscriber.
 */
package returns.reject.selectreason;

import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonPresenter;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {

    public static final ErrorLogConsumer instance = new ErrorLogConsumer<>();


    public void accept(Throwable it) {
        AppUtilsKt.logError(SelectReasonPresenter.TAG, it, (String) null);
    }
}
