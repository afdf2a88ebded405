/*
 * Works like the other onboarding mappers, but the association is always KNOW_MORE. The driver's
 * id and names build a PartnerOnboarding request that is sent through the API with the shared
 * single schedulers.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.rest.PartnerOnboarding;

import app.util2.RxSchedulers;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class KnowMoreOnboardingMapper<T, R> implements Function {
    public final PartnerOptInInteractor interactor;

    public KnowMoreOnboardingMapper(PartnerOptInInteractor partnerOptInInteractor) {
        this.interactor = partnerOptInInteractor;
    }

    @Override
    public Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "it");
        // The seventh argument is null, so no access token is passed in this request.
        return RxSchedulers.applySingleSchedulers(this.interactor.apiService.onboardDriver(new PartnerOnboarding(driver.getDriverUserId(), driver.getFirstName(), driver.getLastName(), AssociationType.KNOW_MORE.name(), driver.getDriverUserId(), "FIELD_AGENT", null, 64, null)));
    }
}
