/*
 * Maps a delivery area into a DayOfWeekScheduleUpdateRequest that pairs the driver's user id with
 * that area and the day list given at construction.
 */
package availability;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekScheduleUpdateRequest;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;

import java.util.List;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleUpdateRequestMapper<T, R> implements Function {
    public final Driver driver;
    public final List days;

    public ScheduleUpdateRequestMapper(AvailabilityRepository availabilityRepository, Driver driver, List list) {
        this.driver = driver;
        this.days = list;
    }

    @Override
    public Object apply(Object obj) {
        DeliveryArea deliveryArea = (DeliveryArea) obj;
        Intrinsics.checkNotNullParameter(deliveryArea, "it");
        // The driver is first read here rather than in the constructor, so a null driver fails
        // only when an area arrives.
        return new DayOfWeekScheduleUpdateRequest(driver.getDriverUserId(), deliveryArea, days);
    }
}
