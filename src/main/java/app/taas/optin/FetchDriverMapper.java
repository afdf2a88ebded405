/*
 * Replaces an onboarding response with the interactor's fetchDriver single, which clears the
 * driver cache and fetches again; the response itself is only null-checked.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class FetchDriverMapper<T, R> implements Function {
    public final PartnerOptInInteractor interactor;

    public FetchDriverMapper(PartnerOptInInteractor partnerOptInInteractor) {
        this.interactor = partnerOptInInteractor;
    }

    @Override
    public Object apply(Object obj) {
        Intrinsics.checkNotNullParameter((OnBoardingResponse) obj, "it");
        return this.interactor.fetchDriver();
    }
}
