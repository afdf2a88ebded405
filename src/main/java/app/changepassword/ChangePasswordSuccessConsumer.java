/*
 * Consumer that ignores the emitted value and sends a createPassword analytics event through the
 * interactor's analytics manager, the success counterpart of ChangePasswordErrorConsumer.
 */
package app.changepassword;

import app.analytics.events.BaseAnalyticsEvents;

public final class ChangePasswordSuccessConsumer implements io.reactivex.functions.Consumer {
    public final ChangePasswordInteractor interactor;

    public ChangePasswordSuccessConsumer(ChangePasswordInteractor changePasswordInteractor) {
        this.interactor = changePasswordInteractor;
    }

    @Override
    public final void accept(Object o) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.interactor.analyticsManager;
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildEvent2("createPassword", "createPassword"));
    }
}
