/*
 * Logs a failed send under the presenter's tag, then shows the signature pad again if a view is
 * attached.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.features.trips.signature.UserSignaturePresenter;

import app.util.*;
import io.reactivex.functions.Consumer;

class SignatureSendErrorConsumer<T>(val presenter: UserSignaturePresenter) : Consumer<Throwable> {

    override fun accept(it: Throwable?) {
        logError(getTagName(presenter), it, null)
        presenter.view?.showSignaturePad()
    }
}
