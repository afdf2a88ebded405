/*
 * Stateless RxJava Action that does nothing; the single INSTANCE can be shared.
 */
package app.pribelor.presenter;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
