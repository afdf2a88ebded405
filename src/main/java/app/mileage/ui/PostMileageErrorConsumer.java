/*
 * Error handler for posting mileage that only logs the throwable under the presenter's tag name;
 * the view gets no callback, so its loading state is not changed here.
 */
package app.mileage.ui;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class PostMileageErrorConsumer<T> implements Consumer {
    public final MileagePresenter $presenter;

    @Override
    public void accept(Object o) {
        Throwable error = (Throwable) o;
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.$presenter), error, "Something went wrong on posting mileage");
    }

    public PostMileageErrorConsumer(MileagePresenter presenter) {
        this.$presenter = presenter;
    }
}
