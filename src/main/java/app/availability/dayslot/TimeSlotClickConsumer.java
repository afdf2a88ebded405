/*
 * Handles a clicked time slot. It records the slot's position in the presenter's slot list as
 * selectedIndex, then asks the view to show a time range for that slot, bounded by the presenter's
 * scheduleTimeRange.
 */
package app.availability.dayslot;

import com.miroro.sparkdriver.data.model.availability.AvailabilityTime;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;
import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdatePresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlotClickConsumer<T> implements Consumer {
    public final DayUpdateView view;
    public final AvailabilityDayUpdatePresenter presenter;

    @Override
    public void accept(Object o) {
        AvailabilityTime availabilityTime = (AvailabilityTime) o;
        // indexOf relies on equals and returns -1 when the slot is not in the list; that -1 is
        // stored as is.
        this.presenter.selectedIndex = this.presenter.slots.indexOf(availabilityTime);
        DayUpdateView dayUpdateView = this.view;
        Intrinsics.checkNotNullExpressionValue(availabilityTime, "it");
        // scheduleTimeRange must be set before any click arrives. If it is still null, the
        // consumer throws an uninitialized-property exception instead of showing anything.
        ScheduleTimeRange scheduleTimeRange = this.presenter.scheduleTimeRange;
        if (scheduleTimeRange != null) {
            dayUpdateView.showTimeRange(availabilityTime, scheduleTimeRange);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("scheduleTimeRange");
            throw null;
        }
    }

    public TimeSlotClickConsumer(DayUpdateView dayUpdateView, AvailabilityDayUpdatePresenter availabilityDayUpdatePresenter) {
        this.view = dayUpdateView;
        this.presenter = availabilityDayUpdatePresenter;
    }
}
