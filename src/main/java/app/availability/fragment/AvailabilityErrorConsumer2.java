/*
 * Logs a throwable from an Rx stream under the presenter's tag with a fixed schedule-item message.
 * Nothing else is done with the error.
 */
package app.availability.fragment;

import com.miroro.sparkdriver.features.availability.AvailabilityPresenter;

import app.util.AppUtilsKt;

public final class AvailabilityErrorConsumer2<T> implements io.reactivex.functions.Consumer {
    public final AvailabilityPresenter presenter;

    @Override
    public final void accept(Object obj) {
        // A non-Throwable value would fail this cast with ClassCastException.
        Throwable throwable = (Throwable) obj;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.presenter), throwable, "Error on schedule item clicked");
    }

    public AvailabilityErrorConsumer2(AvailabilityPresenter availabilityPresenter) {
        this.presenter = availabilityPresenter;
    }
}
