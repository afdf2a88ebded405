/*
 * An error consumer for a federated token exchange. It builds an analytics event carrying the
 * request's login id and the throwable, then sends it through the login flow's tracker.
 */
package app.login.ui;

import com.miroro.sparkdriver.data.model.login.OAuthTokenTranslationRequest;

import app.analytics.events.BaseAnalyticsEvents;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import anivia.tracker.core.AnalyticsEvent;

public final class TokenErrorConsumer<T> implements Consumer {

    public final LoginFlow flow;

    public final OAuthTokenTranslationRequest request;

    public TokenErrorConsumer(LoginFlow loginFlow, OAuthTokenTranslationRequest oAuthTokenTranslationRequest) {
        this.flow = loginFlow;
        this.request = oAuthTokenTranslationRequest;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        BaseAnalyticsEvents analyticsEvents = this.flow.loginAnalyticsManager;
        String loginId = this.request.getLoginId();
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        // A null login id throws here, before the event is built, so nothing is sent.
        Intrinsics.checkNotNullParameter(loginId, "username");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        // The event gets two fixed name parts; the username and the error message are then added
        // as params.
        AnalyticsEvent event = analyticsEvents.buildEvent2("federatedLogin", "error");
        event.params.put("username", loginId);
        event.putThrowable("errorMessage", throwable);
        Intrinsics.checkNotNullExpressionValue(event, "buildEvent(EVENT_FEDERAT\u2026ERROR_MESSAGE, throwable)");
        // Sending is the last step, so any failure while building the event means it is never
        // sent.
        analyticsEvents.sendEvent(event);
    }
}
