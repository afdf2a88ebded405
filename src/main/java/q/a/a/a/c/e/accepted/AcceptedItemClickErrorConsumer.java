package q.a.a.a.c.e.accepted;

import app.util.AppUtilsKt;

import r1.b.a0.d;

public final class AcceptedItemClickErrorConsumer<T> implements d {
    /**
     * Stateless, so one shared instance serves every subscription. It only logs the error.
     */
    public static final AcceptedItemClickErrorConsumer INSTANCE = new AcceptedItemClickErrorConsumer<>();

    @Override
    public final void accept(Object o) {
        AppUtilsKt.logError("TripDetailsAcceptedPresenter", (Throwable) o, "Error on itemClickObserver");
    }
}
