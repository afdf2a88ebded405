/*
 * Handles a selected time slot by asking the view to show it together with the presenter's
 * scheduleTimeRange. Unlike TimeSlotClickConsumer, it leaves selectedIndex alone, so that field
 * keeps whatever the latest click stored.
 */
package app.availability.dayslot;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;
import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdatePresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlotSelectedConsumer<T> implements Consumer {
    public final DayUpdateView view;
    public final AvailabilityDayUpdatePresenter presenter;

    @Override
    public void accept(Object o) {
        AvailabilityTime availabilityTime = (AvailabilityTime) o;
        DayUpdateView dayUpdateView = this.view;
        // Throws if the emitted slot is null.
        Intrinsics.checkNotNullExpressionValue(availabilityTime, "it");
        // A null scheduleTimeRange makes the consumer throw an uninitialized-property exception,
        // so the range must be set before selections are emitted.
        ScheduleTimeRange scheduleTimeRange = this.presenter.scheduleTimeRange;
        if (scheduleTimeRange != null) {
            dayUpdateView.showSelectedTimeSlot(availabilityTime, scheduleTimeRange);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleTimeRange");
            throw null;
        }
    }

    public TimeSlotSelectedConsumer(DayUpdateView dayUpdateView, AvailabilityDayUpdatePresenter availabilityDayUpdatePresenter) {
        this.view = dayUpdateView;
        this.presenter = availabilityDayUpdatePresenter;
    }
}
