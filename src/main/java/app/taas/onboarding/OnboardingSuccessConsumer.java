/*
 * Success hook of the not-now chain: it writes an error-level log entry with no throwable, then
 * calls trackOptedIn with "onboarding" on the interactor's analytics.
 */
package app.taas.onboarding;

import com.miroro.sparkdriver.data.model.Driver;

import app.util.AppUtilsKt;

import io.reactivex.functions.Consumer;

public final class OnboardingSuccessConsumer<T> implements Consumer<Driver> {
    public final TaasOnboardingInteractor interactor;

    public OnboardingSuccessConsumer(TaasOnboardingInteractor taasOnboardingInteractor) {
        this.interactor = taasOnboardingInteractor;
    }

    @Override
    public void accept(Driver driver) {
        AppUtilsKt.logError(AppUtilsKt.getTagName(this.interactor), null, "On Sucess");
        this.interactor.analyticsManager.trackOptedIn("onboarding");
    }
}
