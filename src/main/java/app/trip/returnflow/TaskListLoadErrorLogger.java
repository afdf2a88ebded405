/*
 * Error handler for the stream that loads the trip and its task list: casts the value to a
 * Throwable and logs it under the presenter's tag with a fixed message.
 */
package app.trip.returnflow;

import app.util.AppUtilsKt;
import io.reactivex.functions.Consumer;

public final class TaskListLoadErrorLogger<T> implements Consumer {
    public static final TaskListLoadErrorLogger INSTANCE = new TaskListLoadErrorLogger<>();

    @Override
    public void accept(Object o) {
        Throwable throwable = (Throwable) o;
        AppUtilsKt.logError(ReturnTripPresenter.TAG, throwable, "Something went wrong on getting task list and trip");
    }
}
