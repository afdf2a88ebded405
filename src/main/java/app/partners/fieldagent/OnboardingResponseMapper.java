/*
 * Second onboarding step: discards the onboarding response and continues with the driver use
 * case's cache-clearing driver fetch, which it reaches through the request mapper's interactor.
 */
package app.partners.fieldagent;

public final class OnboardingResponseMapper<T, R> implements io.reactivex.functions.Function {
    public final OnboardingRequestMapper requestMapper;

    @Override
    public Object apply(Object onBoardingResponse) {
        return requestMapper.partnersInteractor.driverUseCase.cleanCacheAndFetchDriver();
    }

    public OnboardingResponseMapper(OnboardingRequestMapper onboardingRequestMapper) {
        this.requestMapper = onboardingRequestMapper;
    }
}
