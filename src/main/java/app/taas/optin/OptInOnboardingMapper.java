/*
 * Sends the opt-in onboarding request for a driver, carrying the access token given at
 * construction. It attaches analytics side effects: a success tracks an authentication opt-in, and
 * a failure is reported as a token refresh error.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.rest.PartnerOnboarding;

import app.util2.RxSchedulers;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class OptInOnboardingMapper<T, R> implements Function {
    public final String accessToken;
    public final PartnerOptInInteractor interactor;

    public OptInOnboardingMapper(PartnerOptInInteractor partnerOptInInteractor, String accessToken) {
        this.interactor = partnerOptInInteractor;
        this.accessToken = accessToken;
    }

    @Override
    public Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "it");
        // The hooks are attached after the schedulers, inside this mapper, so they see only this
        // request's outcome and not later steps of the outer chain.
        return RxSchedulers.applySingleSchedulers(this.interactor.apiService.onboardDriver(new PartnerOnboarding(driver.getDriverUserId(), driver.getFirstName(), driver.getLastName(), AssociationType.OPT_IN.name(), driver.getDriverUserId(), "FIELD_AGENT", this.accessToken))).doOnSuccess(new RefreshTokenSuccessConsumer<>(this)).doOnError(new RefreshTokenErrorConsumer<>(this));
    }
}
