/*
 * Rx Action that, each time it runs, sends an analytics event built from resetPassword and
 * enterCode through the default event tracker given at construction.
 */
package q.a.a.a.r.resetpassword;

import app.analytics.events.BaseAnalyticsEvents;
import app.analytics.events.DefaultEventTracker;
import io.reactivex.functions.Action;

public final class ResetActionRunnable implements Action {
    public final DefaultEventTracker tracker;

    public ResetActionRunnable(DefaultEventTracker defaultEventTracker) {
        this.tracker = defaultEventTracker;
    }

    @Override
    public final void run() {
        BaseAnalyticsEvents events = this.tracker;
        events.sendEvent(events.buildEvent2("resetPassword", "enterCode"));
    }
}
