package app.availability.fragment;

import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;

public final class DriverScheduleCombiner<T1, T2, R>
implements r1.b.a0.c {
    public static final DriverScheduleCombiner INSTANCE = new DriverScheduleCombiner<>();

    @Override
    public Object a(Object o, Object o1) {
        WeeklySchedule weeklySchedule = (WeeklySchedule) o;
        DeliveryArea deliveryArea = (DeliveryArea) o1;
        t1.m.c.k.e(weeklySchedule, "driverRemote");
        t1.m.c.k.e(deliveryArea, "deliveryArea");
        // The same schedule object is changed and returned, so every holder of it sees the
        // delivery area.
        weeklySchedule.setDeliveryArea(deliveryArea);
        return weeklySchedule;
    }
}
