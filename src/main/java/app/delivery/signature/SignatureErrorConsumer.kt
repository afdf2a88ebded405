/*
 * Reports a failed customer signature send to trip analytics, with the trip and task it concerns
 * and a fixed message.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

import io.reactivex.functions.Consumer;

class SignatureErrorConsumer<T>(
    val interactor: SignatureInteractor,
    val trip: Trip,
    val task: Task
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        interactor.tripAnalytics.logTaskError(trip, task, error, "Error on customer signature")
    }
}
