/*
 * Error consumer for the password-change stream that reports each failure to analytics, not to the
 * screen. It takes the interactor's analytics manager and sends an error event built from the
 * throwable under the createPassword key with a fixed message.
 */
package app.changepassword;

import app.analytics.events.BaseAnalyticsEvents;

public final class ChangePasswordErrorConsumer implements io.reactivex.functions.Consumer {
    public final ChangePasswordInteractor interactor;

    public ChangePasswordErrorConsumer(ChangePasswordInteractor changePasswordInteractor) {
        this.interactor = changePasswordInteractor;
    }

    @Override
    public final void accept(Object o) {
        ChangePasswordInteractor changePasswordInteractor = this.interactor;
        Throwable throwable = (Throwable) o;
        BaseAnalyticsEvents baseAnalyticsEvents = changePasswordInteractor.analyticsManager;
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(throwable, "createPassword", "Error on creating password"));
    }
}
