package app.availability.dayslot;

import app.util.AppUtilsKt;

import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdatePresenter;

import io.reactivex.functions.Consumer;

public final class TimeSlotSelectionFailureConsumer<T> implements Consumer {
    public static final TimeSlotSelectionFailureConsumer INSTANCE = new TimeSlotSelectionFailureConsumer();

    @Override
    public void accept(Object o) {
        Throwable th = (Throwable) o;
        AppUtilsKt.logError(AvailabilityDayUpdatePresenter.TAG, th, "Error on getting time slot selected");
    }
}
