/*
 * Submits the signature once a location fix arrives. It reads the drawn signature and presenter
 * state, zips the cached ID scan status with the driver, and completes the task through
 * DeliveryZipper, flattening the nested result. Analytics hooks log success or failure, the view
 * shows progress around the request, and the presenter owns the resulting disposable.
 */
package app.delivery.signature;

import android.location.Location;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.IdScanStatus;
import com.miroro.sparkdriver.data.model.ElviRex;
import com.miroro.sparkdriver.data.model.ProofType;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.ui.view.SimpleDrawingView;

import app.idscan.cache.IdScanStatusFetcher;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import app.util.*;

class SignatureLocationCallback(val owner: UserSignatureFragment) : (Location) -> Unit {

    override fun invoke(it: Location) {
        val presenter = owner.presenter
        val signature = (owner.findCachedViewById(R.id.viewSignature) as SimpleDrawingView).signatureBase64

        val interactor = presenter.interactor
        val trip = presenter.trip
        val task = presenter.task
        val photoBase64 = presenter.photoBase64

        // Falls back to a default ID scan status when none is stored
        val idScanStatusSingle = Maybe.create(IdScanStatusFetcher(interactor.idScanStatusRepository))
            .defaultIfEmpty(IdScanStatus())
            .flatMapSingle(DeferredStatusMapper<IdScanStatus, Single<IdScanStatus>>())
        val driverSingle = interactor.driverUseCase.getDriver()

        // The signature proof always comes first; the photo proof is appended only when the
        // presenter holds one, giving one or two entries.
        val proofs = mutableListOf(ElviRex(ProofType.CUSTOMER_SIGNATURE, signature))
        if (photoBase64 != null) {
            proofs.add(ElviRex(ProofType.DELIVERY_PHOTO, photoBase64))
        }

        // zip needs both the status and the driver; if either fails, the chain errors and no task
        // completion is attempted.
        val deliverySingle = Single.zip(
            idScanStatusSingle,
            driverSingle,
            DeliveryZipper<IdScanStatus, Driver, Single<Task>>(interactor, trip, task, proofs, it)
        )
            .flatMap(IdentityFunction<Single<Task>, Single<Task>>())
            .doOnSuccess(SaveSignatureConsumer<Task>(interactor, trip))
            .doOnError(SignatureErrorConsumer<Throwable>(interactor, trip, task))

        // doOnSubscribe and doFinally bracket the request, so progress shows at subscription and
        // hides after success, error or disposal.
        val disposable = deliverySingle.applySchedulersSingle()
            .doOnSubscribe(ShowProgressConsumer<Disposable>(presenter))
            .doFinally(HideProgressAction(presenter))
            .subscribe(SignatureSentConsumer<Task>(presenter), SignatureSendErrorConsumer<Throwable>(presenter))
        presenter.addDisposable(disposable)
    }
}
