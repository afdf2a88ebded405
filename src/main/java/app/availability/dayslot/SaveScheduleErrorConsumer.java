/*
 * Error consumer for a week-schedule save: it logs the throwable under the presenter's tag and, if
 * a view is attached, asks it to show a save error.
 */
package app.availability.dayslot;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdatePresenter;

import io.reactivex.functions.Consumer;

public final class SaveScheduleErrorConsumer<T> implements Consumer {
    public final AvailabilityDayUpdatePresenter presenter;

    @Override
    public void accept(Object o) {
        // The element is cast straight to Throwable, so this consumer fits only an error callback.
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AvailabilityDayUpdatePresenter.TAG, throwable, null);
        DayUpdateView dayUpdateView = this.presenter.view;
        // Logging comes first, so the failure is recorded even when the screen is gone.
        if (dayUpdateView != null) {
            dayUpdateView.showSaveError();
        }
    }

    public SaveScheduleErrorConsumer(AvailabilityDayUpdatePresenter availabilityDayUpdatePresenter) {
        this.presenter = availabilityDayUpdatePresenter;
    }
}
