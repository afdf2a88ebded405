/*
 * Error hook for posting the know-more event. It reports the throwable to the opt-in interactor's
 * analytics under TAASOptedIn with a know-more message, without logging or touching the view.
 */
package app.taas.optin;

import app.analytics.events.TaasAnalytics;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class KnowMoreErrorConsumer<T> implements Consumer<Throwable> {
    public final PartnerOptInInteractor interactor;

    public KnowMoreErrorConsumer(PartnerOptInInteractor partnerOptInInteractor) {
        this.interactor = partnerOptInInteractor;
    }

    @Override
    public void accept(Throwable throwable) {
        TaasAnalytics taasAnalytics = this.interactor.taasAnalyticsManager;
        // Throws on a null throwable before analytics is called.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        taasAnalytics.trackException(throwable, "TAASOptedIn", "Error while post know more event for TAAS");
    }
}
