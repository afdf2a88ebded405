/*
 * Error callback for the password recovery request. Each Throwable it receives becomes an
 * analytics error event tagged recoveryPassword with a fixed description, sent through the
 * interactor's tracker. It only reports the error and neither handles nor rethrows it.
 */
package q.a.a.a.r.recovery;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class RecoveryErrorConsumer implements Consumer<Throwable> {
    public final RecoveryPasswordInteractor interactor;

    public RecoveryErrorConsumer(RecoveryPasswordInteractor recoveryPasswordInteractor) {
        this.interactor = recoveryPasswordInteractor;
    }

    @Override
    public final void accept(Throwable error) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.analytics;
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(error, "recoveryPassword", "Error on recovering password"));
    }
}
