/*
 * Rx Action for a successful password recovery. Each time it runs, it builds an analytics event
 * with recoveryPassword as both arguments and sends it through the tracker given at construction.
 */
package q.a.a.a.r.recovery;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.StatusTracker;
import io.reactivex.functions.Action;

public final class RecoveryCompleteAction implements Action {
    public final StatusTracker tracker;

    public RecoveryCompleteAction(StatusTracker statusTracker) {
        this.tracker = statusTracker;
    }

    @Override
    public final void run() {
        BaseAnalyticsEvents events = this.tracker;
        events.sendEvent(events.buildEvent2("recoveryPassword", "recoveryPassword"));
    }
}
