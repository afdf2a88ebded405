/*
 * Reports a logout failure as an analytics event: buildErrorEvent2 wraps the throwable with
 * "logout" and a fixed message, and the result is sent through the logoutAnalyticsManager from
 * SplashDependencies; nothing is navigated here.
 */
package app.splash;

import app.analytics.events.BaseAnalyticsEvents;

public final class LogoutErrorConsumer<T> implements io.reactivex.functions.Consumer<Throwable> {
    public final SplashDependencies dependencies;

    public LogoutErrorConsumer(SplashDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Throwable throwable) {
        BaseAnalyticsEvents baseAnalyticsEvents = this.dependencies.logoutAnalyticsManager;
        baseAnalyticsEvents.sendEvent(baseAnalyticsEvents.buildErrorEvent2(throwable, "logout", "Error on logging out"));
    }
}
