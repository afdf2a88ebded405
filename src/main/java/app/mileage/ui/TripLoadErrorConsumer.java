/*
 * Logs a failure to load the current trip under the presenter's tag name; the view is not told.
 */
package app.mileage.ui;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TripLoadErrorConsumer<T> implements Consumer {
    public final MileagePresenter $presenter;

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.$presenter), error, "Something went wrong getting current trip");
    }

    public TripLoadErrorConsumer(MileagePresenter presenter) {
        this.$presenter = presenter;
    }
}
