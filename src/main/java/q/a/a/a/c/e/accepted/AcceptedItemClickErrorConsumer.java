/*
 * Stateless, shared RxJava consumer that only logs an item-click error under the accepted
 * presenter's tag.
 */
package q.a.a.a.c.e.accepted;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class AcceptedItemClickErrorConsumer<T> implements Consumer {
    /**
     * One instance is enough because the consumer holds no state.
     */
    public static final AcceptedItemClickErrorConsumer INSTANCE = new AcceptedItemClickErrorConsumer<>();

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("TripDetailsAcceptedPresenter", (Throwable) o, "Error on itemClickObserver");
    }
}
