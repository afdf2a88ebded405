package app.home.dialog;

import io.reactivex.functions.Action;

/**
 * Action that executes the trigger held by a {@link TriggerSubject}.
 */
public final class TriggerRunnable implements Action {
    /**
     * Kept so run reads the subject's current trigger at call time.
     */
    public final TriggerSubject subject;

    public TriggerRunnable(TriggerSubject subject) {
        this.subject = subject;
    }

    /**
     * A trigger stored after construction is the one executed.
     */
    @Override public final void run() {
        subject.value.execute();
    }
}
