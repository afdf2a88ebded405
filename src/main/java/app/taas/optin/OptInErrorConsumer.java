/*
 * Error hook for the opt-in stream. It reports the throwable to the interactor's analytics under
 * TAASOptedIn with an opt-in message, and a null throwable fails the Kotlin check first.
 */
package app.taas.optin;

import app.analytics.events.TaasAnalytics;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class OptInErrorConsumer<T> implements Consumer<Throwable> {
    public final PartnerOptInInteractor interactor;

    public OptInErrorConsumer(PartnerOptInInteractor partnerOptInInteractor) {
        this.interactor = partnerOptInInteractor;
    }

    @Override
    public void accept(Throwable throwable) {
        TaasAnalytics taasAnalytics = this.interactor.taasAnalyticsManager;
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        taasAnalytics.trackException(throwable, "TAASOptedIn", "Error while opting in for TAAS");
    }
}
