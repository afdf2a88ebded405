/*
 * Last error hook of the not-now chain: it logs the failure under the interactor's tag and reports
 * it to the interactor's analytics under the TAASClickedKnowMore event name.
 */
package app.taas.onboarding;

import app.analytics.events.TaasAnalytics;
import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingErrorConsumer<T> implements Consumer<Throwable> {
    public final TaasOnboardingInteractor interactor;

    public OnboardingErrorConsumer(TaasOnboardingInteractor taasOnboardingInteractor) {
        this.interactor = taasOnboardingInteractor;
    }

    @Override
    public void accept(Throwable throwable) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.interactor), throwable, "On Error");
        TaasAnalytics taasAnalytics = this.interactor.analyticsManager;
        // The Kotlin check throws on a null throwable before analytics is reached.
        Intrinsics.checkNotNullExpressionValue(throwable, "it");
        taasAnalytics.trackException(throwable, "TAASClickedKnowMore", "Error while posting TAAS onboarding event");
    }
}
