/*
 * Success consumer for a week-schedule save: it hands the returned WeeklySchedule to the attached
 * view for display, then logs an info message.
 */
package app.availability.dayslot;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;
import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdatePresenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SaveScheduleSuccessConsumer<T> implements Consumer {
    public final AvailabilityDayUpdatePresenter presenter;

    @Override
    public void accept(Object o) {
        WeeklySchedule weeklySchedule = (WeeklySchedule) o;
        DayUpdateView dayUpdateView = this.presenter.view;
        if (dayUpdateView != null) {
            // The null check on the emitted schedule runs only when a view is attached; with no
            // view, a null schedule passes without an exception.
            Intrinsics.checkNotNullExpressionValue(weeklySchedule, "it");
            dayUpdateView.showSavedSchedule(weeklySchedule);
        }
        // Logged whether or not a view was present.
        AppUtilsKt.logInfo(AvailabilityDayUpdatePresenter.TAG, "Week schedule has been saved successfully");
    }

    public SaveScheduleSuccessConsumer(AvailabilityDayUpdatePresenter availabilityDayUpdatePresenter) {
        this.presenter = availabilityDayUpdatePresenter;
    }
}
