/*
 * Turns the emitted driver into the call that completes an unattended-delivery task. From a Driver
 * it builds one delivery-photo proof and a drop-off location from the stored coordinates and
 * package location. It also loads the returns saved for the task. All of these go to
 * TaskRepository.completeTask with the driver's user id. Whatever completeTask returns becomes the
 * mapped value, so the next step of the stream receives it unchanged.
 */
package app.features.trips.unattendeddelivery;

import android.location.Location;

import app.task.TaskRepository;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ElviRex;
import com.miroro.sparkdriver.data.model.ProofType;
import com.miroro.sparkdriver.data.model.ReturnItem;
import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.version.DropOffLocation;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmUnattendedDeliveryMapper<T, R> implements Function {
    public final ConfirmUnattendedDeliveryDependencies useCase;
    public final Trip trip;
    public final Task task;
    public final String deliveryPhoto;
    public final Location location;
    public final String packageLocation;

    public ConfirmUnattendedDeliveryMapper(ConfirmUnattendedDeliveryDependencies useCase, Trip trip, Task task, String deliveryPhoto, Location location, String packageLocation) {
        this.useCase = useCase;
        this.trip = trip;
        this.task = task;
        this.deliveryPhoto = deliveryPhoto;
        this.location = location;
        this.packageLocation = packageLocation;
    }

    @Override
    public final Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "it");
        TaskRepository taskRepository = this.useCase.taskRepository;
        String driverUserId = driver.getDriverUserId();
        // Exactly one proof entry is sent, of type DELIVERY_PHOTO, holding the photo string as
        // given.
        List elviRexList = kotlin.collections.CollectionsKt.listOf(new ElviRex(ProofType.DELIVERY_PHOTO, this.deliveryPhoto));
        DropOffLocation dropOffLocation = new DropOffLocation(this.location.getLatitude(), this.location.getLongitude(), this.packageLocation);
        // Returns are loaded synchronously, on whichever thread runs this function, before
        // completeTask is called.
        List<ReturnItem> returnItems = taskRepository.returnsDataSource.loadReturns(this.task.getId());
        Intrinsics.checkNotNullExpressionValue(returnItems, "returnsDataSource.getReturnsByTask(task.id)");
        // The literal true and the trailing null are passed on every call; their meaning is
        // defined by completeTask.
        return taskRepository.completeTask(this.trip, this.task, driverUserId, elviRexList, dropOffLocation, true, returnItems, null);
    }
}
