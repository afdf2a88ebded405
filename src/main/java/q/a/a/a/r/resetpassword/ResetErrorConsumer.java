/*
 * Error callback for the password reset request. Each Throwable becomes an analytics error event
 * tagged resetPassword with a fixed description, sent through the interactor's tracker. The error
 * is not otherwise handled or rethrown.
 */
package q.a.a.a.r.resetpassword;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;

public final class ResetErrorConsumer implements Consumer<Throwable> {
    public final ResetPasswordInteractor interactor;

    public ResetErrorConsumer(ResetPasswordInteractor resetPasswordInteractor) {
        this.interactor = resetPasswordInteractor;
    }

    @Override
    public final void accept(Throwable error) {
        BaseAnalyticsEvents events = this.interactor.analytics;
        events.sendEvent(events.buildErrorEvent2(error, "resetPassword", "Error on resetting password"));
    }
}
