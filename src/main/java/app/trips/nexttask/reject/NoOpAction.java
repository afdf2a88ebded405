/*
 * Singleton Rx action that does nothing when run, for use as an empty completion handler.
 */
package app.trips.nexttask.reject;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
