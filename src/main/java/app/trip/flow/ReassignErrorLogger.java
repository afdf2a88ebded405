/*
 * Shared error consumer that logs the Throwable when matching the current trip against a task
 * reassigned from a trip fails.
 */
package app.trip.flow;

import app.util.AppUtilsKt;

public final class ReassignErrorLogger<T> implements io.reactivex.functions.Consumer {

    public static final ReassignErrorLogger INSTANCE = new ReassignErrorLogger();

    @Override
    public void accept(Object obj) {
        AppUtilsKt.logError("NewTripPresenter", (Throwable) obj, "Error on determining if current trip matches reassigned task from trip");
    }
}
