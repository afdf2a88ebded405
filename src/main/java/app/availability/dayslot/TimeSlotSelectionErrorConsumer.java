/*
 * Shared, stateless error consumer that only logs the throwable under the day-update presenter's
 * tag with a fixed message; the screen is not told.
 */
package app.availability.dayslot;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdatePresenter;

import io.reactivex.functions.Consumer;

public final class TimeSlotSelectionErrorConsumer<T> implements Consumer {
    public static final TimeSlotSelectionErrorConsumer INSTANCE = new TimeSlotSelectionErrorConsumer();

    @Override
    public void accept(Object o) {
        // The element is cast to Throwable, so this consumer fits only error callbacks.
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(AvailabilityDayUpdatePresenter.TAG, throwable, "Error on getting time slot selected");
    }
}
