/*
 * Shows the delivery-completed screen for the presenter's current trip and task, if a view is
 * attached.
 */
package app.delivery.signature;

class NotifyTripTaskAction(val fragment: UserSignatureFragment) : () -> Unit {

    override fun invoke() {
        val presenter = fragment.presenter
        presenter.view?.showDeliveryCompleted(presenter.trip, presenter.task)
    }
}
