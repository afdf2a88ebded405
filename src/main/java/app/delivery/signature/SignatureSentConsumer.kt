/*
 * Final success handler of the send chain: it logs an info line under the presenter's tag, then
 * tells the view the signature was sent.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.features.trips.signature.UserSignaturePresenter;

import app.util.*;
import io.reactivex.functions.Consumer;

class SignatureSentConsumer<T>(val presenter: UserSignaturePresenter) : Consumer<Task> {

    override fun accept(it: Task?) {
        logInfo(getTagName(presenter), "User signature has been sent successfully")
        presenter.view?.onSignatureSent()
    }
}
