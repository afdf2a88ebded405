/*
 * Success hook for an onboarding response. The response content is ignored, and trackOptedIn is
 * called with "authentication" on the opt-in interactor's analytics.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse;

import io.reactivex.functions.Consumer;

public final class AuthenticationUpdateConsumer<T> implements Consumer<OnBoardingResponse> {
    public final PartnerOptInInteractor interactor;

    public AuthenticationUpdateConsumer(PartnerOptInInteractor partnerOptInInteractor) {
        this.interactor = partnerOptInInteractor;
    }

    @Override
    public void accept(OnBoardingResponse onBoardingResponse) {
        this.interactor.taasAnalyticsManager.trackOptedIn("authentication");
    }
}
