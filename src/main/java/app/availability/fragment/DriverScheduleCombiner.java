/*
 * Stateless zip combiner shared as one instance: it attaches the delivery area from the second
 * source to the weekly schedule from the first, and returns that same schedule object mutated
 * rather than a copy.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

public final class DriverScheduleCombiner<T1, T2, R>
implements io.reactivex.functions.BiFunction {
    public static final DriverScheduleCombiner INSTANCE = new DriverScheduleCombiner<>();

    @Override
    public Object apply(Object o, Object o1) {
        WeeklySchedule weeklySchedule = (WeeklySchedule) o;
        DeliveryArea deliveryArea = (DeliveryArea) o1;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weeklySchedule, "driverRemote");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deliveryArea, "deliveryArea");
        weeklySchedule.setDeliveryArea(deliveryArea);
        return weeklySchedule;
    }
}
