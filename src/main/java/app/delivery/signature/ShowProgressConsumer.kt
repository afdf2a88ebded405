/*
 * Shows the sending indicator when the send chain is subscribed; the Disposable is ignored, and
 * nothing happens without a view.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.features.trips.signature.UserSignaturePresenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

class ShowProgressConsumer<T>(val presenter: UserSignaturePresenter) : Consumer<Disposable> {

    override fun accept(it: Disposable?) {
        presenter.view?.showSendingProgress()
    }
}
