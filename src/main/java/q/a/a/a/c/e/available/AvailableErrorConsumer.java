/*
 * Shared, stateless RxJava consumer that logs any throwable under the available presenter's tag
 * with a generic message.
 */
package q.a.a.a.c.e.available;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AvailableErrorConsumer<T> implements Consumer {
    public static final AvailableErrorConsumer INSTANCE = new AvailableErrorConsumer<>();

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("TripDetailsAvailablePresenter", (Throwable) o, "Something went wrong");
    }
}
