/*
 * Failure side effect of the opt-in request built by OptInOnboardingMapper. It reaches the
 * analytics through the mapper's interactor and reports the throwable under TAASOptedIn as a token
 * refresh error.
 */
package app.taas.optin;

import app.analytics.events.TaasAnalytics;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class RefreshTokenErrorConsumer<T> implements Consumer<Throwable> {
    public final OptInOnboardingMapper parent;

    public RefreshTokenErrorConsumer(OptInOnboardingMapper optInOnboardingMapper) {
        this.parent = optInOnboardingMapper;
    }

    @Override
    public void accept(Throwable throwable) {
        TaasAnalytics taasAnalytics = this.parent.interactor.taasAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        taasAnalytics.trackException(throwable, "TAASOptedIn", "Error while refreshing token for TAAS");
    }
}
