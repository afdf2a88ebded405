/*
 * Turns the ID scan status and driver emitted by Single.zip into the call that completes the task
 * as delivered. The result is the repository's Single<Task>, not yet subscribed, so the caller has
 * to flatten it for completion to actually run.
 */
package app.delivery.signature;

import android.location.Location;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.IdScanStatus;
import com.miroro.sparkdriver.data.model.ElviRex;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.version.DropOffLocation;

import io.reactivex.Single;
import io.reactivex.functions.BiFunction;

class DeliveryZipper<T1, T2, R>(
    val interactor: SignatureInteractor,
    val trip: Trip,
    val task: Task,
    val proofs: MutableList<ElviRex>,
    val location: Location
) : BiFunction<IdScanStatus, Driver, Single<Task>> {

    override fun apply(idScanStatus: IdScanStatus, driver: Driver): Single<Task> {
        val taskRepository = interactor.taskRepository
        val driverUserId = driver.driverUserId
        // The drop-off point comes from the location given at construction, tagged with the
        // DELIVERED status name.
        val dropOffLocation = DropOffLocation(location.latitude, location.longitude, TaskStatusType.DELIVERED.name)
        // Returns are loaded synchronously inside apply, so this read runs on the thread the zip
        // emits on, before the completion Single exists.
        val returns: List<ReturnItem> = taskRepository.returnsDataSource.loadReturns(task.id)
        return taskRepository.completeTask(
            trip,
            task,
            driverUserId,
            proofs,
            dropOffLocation,
            false,
            returns,
            idScanStatus
        )
    }
}
