/*
 * Screen contract for the signature flow; the send helpers call showSendingProgress, hideProgress,
 * onSignatureSent and showSignaturePad on the presenter's view.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import app.gardavia.slots.GardaViaBaseView;

interface SignatureView : GardaViaBaseView {
    fun showSignaturePad()
    fun hideProgress()
    fun showDeliveryCompleted(trip: Trip, task: Task)
    fun showSendingProgress()
    fun showSignatureRequired()
    fun onSignatureSent()
    fun showTripDetails(trip: Trip)
    fun showBackNavigation()
    fun showSignatureCleared()
}
