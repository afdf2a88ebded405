/*
 * Success side effect of the opt-in request: through the owning mapper's interactor it calls
 * trackOptedIn with "authentication" and ignores the response.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse;

import io.reactivex.functions.Consumer;

public final class RefreshTokenSuccessConsumer<T> implements Consumer<OnBoardingResponse> {
    public final OptInOnboardingMapper parent;

    public RefreshTokenSuccessConsumer(OptInOnboardingMapper optInOnboardingMapper) {
        this.parent = optInOnboardingMapper;
    }

    @Override
    public void accept(OnBoardingResponse onBoardingResponse) {
        this.parent.interactor.taasAnalyticsManager.trackOptedIn("authentication");
    }
}
