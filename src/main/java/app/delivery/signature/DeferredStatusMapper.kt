/*
 * Wraps an ID scan status in Single.defer, so each subscription builds a fresh Single.just of that
 * status.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.data.model.IdScanStatus;

import io.reactivex.Single;
import io.reactivex.functions.Function;

class DeferredStatusMapper<T, R> : Function<IdScanStatus, Single<IdScanStatus>> {

    override fun apply(status: IdScanStatus): Single<IdScanStatus> {
        return Single.defer(JustStatusCallable<Single<IdScanStatus>>(status))
    }
}
