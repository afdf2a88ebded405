/*
 * Logs a saveSignature analytics action for each completed task it receives, paired with the trip
 * given at construction.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

class SaveSignatureConsumer<T>(
    val interactor: SignatureInteractor,
    val trip: Trip
) : Consumer<Task> {

    override fun accept(task: Task) {
        interactor.tripAnalytics.buildTaskAction(task, trip, "saveSignature")
    }
}
