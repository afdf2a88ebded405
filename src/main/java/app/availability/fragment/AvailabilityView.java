/*
 * Declares the screen operations that the availability presenter calls: progress, time picker and
 * end-time enabling, day and schedule updates, order volumes, title and driver. Implementers must
 * also supply the members of the two extended callback interfaces.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.ObjectAndPosition;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekSchedule;
import com.miroro.sparkdriver.data.model.availability.ScheduleTimeRange;
import com.miroro.sparkdriver.data.model.availability.busyHour.OrderVolumeByDate;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import app.callbacks.BooleanCallback;
import app.obbefen.GardaViaView2;

public interface AvailabilityView extends BooleanCallback, GardaViaView2 {
    void hideProgress();

    void setEndTimeEnabled(boolean enabled);

    void setTime(int hour, int minute);

    void showDrataNia(List<? extends AbstractFlexibleItem<?>> listItems);

    void showDay(int day);

    void showDriver(Driver driver);

    void showMessage(String dayName);

    void showOrderVolumes(List<OrderVolumeByDate> orderVolumeByDate);

    void showSelectedDay(int day);

    void showTimePicker();

    void showTitle(String areaName);

    /**
     * The list and the position are passed together, so the position picks an entry or page within
     * that same list.
     */
    void showVolumesForDay(ArrayList<OrderVolumeByDate> orderVolumes, int position);

    /**
     * Replaces the schedule shown at the given list position with the given one.
     */
    void updateDaySchedule(int position, DayOfWeekSchedule dayOfWeekSchedule);

    /**
     * The pair carries the schedule and its position, and the time range is the item to apply
     * within it.
     */
    void updateScheduleItem(ObjectAndPosition<DayOfWeekSchedule> objectAndPosition, ScheduleTimeRange scheduleTimeRange);

    void refreshView();
}
