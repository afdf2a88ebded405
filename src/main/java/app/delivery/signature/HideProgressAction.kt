/*
 * Hides the progress indicator when the send ends; nothing happens while the presenter has no
 * view.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.features.trips.signature.UserSignaturePresenter;

import io.reactivex.functions.Action;

class HideProgressAction(val presenter: UserSignaturePresenter) : Action {

    override fun run() {
        presenter.view?.hideProgress()
    }
}
