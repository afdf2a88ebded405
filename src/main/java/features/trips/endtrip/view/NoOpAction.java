/*
 * An empty action, used where a completion callback is needed but nothing should happen.
 */
package features.trips.endtrip.view;

public final class NoOpAction implements io.reactivex.functions.Action {
    public static final NoOpAction instance = new NoOpAction();

    @Override
    public final void run() {
    }
}
