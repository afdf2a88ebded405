/*
 * Turns a Driver into the onboarding API call. It builds a PartnerOnboarding request from the
 * driver's id and names, using the association type fixed at construction, and applies the shared
 * single schedulers to the resulting Single.
 */
package app.taas.onboarding;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.rest.PartnerOnboarding;

import app.util2.RxSchedulers;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PartnerOnboardingMapper<T, R> implements Function {
    public final AssociationType associationType;
    public final TaasOnboardingInteractor interactor;

    public PartnerOnboardingMapper(TaasOnboardingInteractor taasOnboardingInteractor, AssociationType associationType) {
        this.interactor = taasOnboardingInteractor;
        this.associationType = associationType;
    }

    @Override
    public Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "it");
        // The driver user id fills two request positions, and the association goes in as the enum
        // constant's name. The seventh argument, which OptInOnboardingMapper fills with an access
        // token, is null here.
        return RxSchedulers.applySingleSchedulers(this.interactor.apiService.onboardDriver(new PartnerOnboarding(driver.getDriverUserId(), driver.getFirstName(), driver.getLastName(), this.associationType.name(), driver.getDriverUserId(), "FIELD_AGENT", null, 64, null)));
    }
}
