/*
 * Serves as the onErrorResumeNext fallback. Any upstream error is discarded after a null check and
 * replaced by a fresh getDriver single from the interactor's driver use case, so the chain can
 * still emit a driver.
 */
package app.taas.onboarding;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingErrorMapper<T, R> implements Function {
    public final TaasOnboardingInteractor interactor;

    public OnboardingErrorMapper(TaasOnboardingInteractor taasOnboardingInteractor) {
        this.interactor = taasOnboardingInteractor;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((Throwable) obj, "it");
        return this.interactor.driverUseCase.getDriver();
    }
}
