/*
 * Logs each emitted task at info level, with the task's string form appended to a fixed prefix; a
 * non-Task value fails the cast.
 */
package app.trip.flow;

import com.miroro.sparkdriver.data.model.Task;

import app.util.AppUtilsKt;

public final class CancelledTaskLogger<T> implements io.reactivex.functions.Consumer {

    public static final CancelledTaskLogger INSTANCE = new CancelledTaskLogger();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logInfo("NewTripPresenter", "onCancelledTaskLocationReceived -> " + ((Task) obj));
    }
}
