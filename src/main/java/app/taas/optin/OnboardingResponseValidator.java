/*
 * Stateless check on an onboarding response, shared through INSTANCE. It fails the stream with
 * AccessTokenEmptyException on a null or empty token and with DriverAlreadyOnboardedException on
 * event code 402. Otherwise the response passes on unchanged.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse;
import com.miroro.sparkdriver.data.model.partners.PartnerEventInfo;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OnboardingResponseValidator<T, R> implements Function {
    public static final OnboardingResponseValidator INSTANCE = new OnboardingResponseValidator<>();

    @Override
    public Object apply(Object obj) throws Exception {
        OnBoardingResponse onBoardingResponse = (OnBoardingResponse) obj;
        Intrinsics.checkNotNullParameter(onBoardingResponse, "it");
        if (onBoardingResponse.getAccessToken() == null || onBoardingResponse.getAccessToken().length() == 0) {
            throw new AccessTokenEmptyException();
        }
        // The token check runs first, so a response with no token and code 402 fails as an
        // empty-token error; a null event info passes.
        PartnerEventInfo eventInfo = onBoardingResponse.getEventInfo();
        if (eventInfo != null && eventInfo.getEventCode() == 402) {
            throw new DriverAlreadyOnboardedException();
        }
        return onBoardingResponse;
    }
}
