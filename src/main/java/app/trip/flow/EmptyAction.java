package app.trip.flow;

/**
 * No-op action, shared through INSTANCE, for streams whose completion needs no handling.
 */
public final class EmptyAction implements io.reactivex.functions.Action {

    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
