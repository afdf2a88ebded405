/*
 * Rx consumer for clicks on a day's schedule row. Each item carries the clicked schedule and its
 * list position. It logs the clicked day, then, if the presenter already holds a time range and a
 * view, asks the view to update that row with the range.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;
import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import java.util.Objects;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleClickConsumer<T>
implements Consumer {
    public final AvailabilityPresenter presenter;

    public ScheduleClickConsumer(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }

    @Override
    public void accept(Object o) {
        ObjectAndPosition objectAndPosition = (ObjectAndPosition) o;
        AvailabilityPresenter availabilityPresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(objectAndPosition, "it");
        Objects.requireNonNull(availabilityPresenter);
        // The payload is cast to DayOfWeekSchedule, so a click item carrying other data throws
        // ClassCastException; a MONDAY row, for example, logs "Schedule: MONDAY clicked".
        app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(availabilityPresenter), new StringBuilder().append("Schedule: ").append(((DayOfWeekSchedule)objectAndPosition.getData()).getDayOfWeek().name()).append(" clicked").toString());
        ScheduleTimeRange scheduleTimeRange = availabilityPresenter.scheduleTimeRange;
        // Without a stored time range the click is only logged and the row is left unchanged.
        if (scheduleTimeRange != null) {
            AvailabilityView availabilityView = availabilityPresenter.view;
            if (availabilityView != null) {
                availabilityView.updateScheduleItem(objectAndPosition, scheduleTimeRange);
            }
        }
    }
}
