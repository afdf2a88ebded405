/*
 * Second step of the not-now chain. Once the onboarding call returns a response, its content is
 * ignored and the driver is loaded through cleanCacheAndFetchDriver, so the next stage receives a
 * Driver rather than the response.
 */
package app.taas.onboarding;

import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingSuccessMapper<T, R> implements Function {
    public final TaasOnboardingInteractor interactor;

    public OnboardingSuccessMapper(TaasOnboardingInteractor taasOnboardingInteractor) {
        this.interactor = taasOnboardingInteractor;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((OnBoardingResponse) obj, "it");
        return this.interactor.driverUseCase.cleanCacheAndFetchDriver();
    }
}
