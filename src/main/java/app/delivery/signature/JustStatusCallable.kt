/*
 * Supplies Single.just of a fixed status, so Single.defer can build a new Single on every
 * subscription.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.data.model.IdScanStatus;

import java.util.concurrent.Callable;

import io.reactivex.Single;

class JustStatusCallable<V>(val status: IdScanStatus) : Callable<Single<IdScanStatus>> {

    override fun call(): Single<IdScanStatus> {
        return Single.just(status)
    }
}
