/*
 * Fills a fragment's argument Bundle with the driver, trip and task as Serializable values under
 * fixed keys.
 */
package app.delivery.signature;

import android.os.Bundle;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;

class SignatureArgsInitializer(
    val driver: Driver?,
    val trip: Trip,
    val task: Task,
    val pictureBase64: String?
) : (Bundle) -> Unit {

    override fun invoke(args: Bundle) {
        args.apply {
            putSerializable("DeliveryDetailsFragment.DRIVER_ARGUMENT", driver)
            putSerializable("DeliveryDetailsFragment.TRIP_ARGUMENT", trip)
            putSerializable("DeliveryDetailsFragment.TASK_ARGUMENT", task)
            // The picture key is written only when a picture exists, so readers must treat a
            // missing key as no picture; the driver is stored even when null.
            pictureBase64?.let {
                putString("DeliveryDetailsFragment.BASE_64_PICTURE_ARGUMENT", it)
            }
        }
    }
}
