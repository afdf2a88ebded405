/*
 * Turns a Driver into the onboarding API call for the opt-in flow. It builds a PartnerOnboarding
 * request from the driver's id and names, using the association type fixed at construction, and
 * wraps the resulting Single with the shared single schedulers.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.rest.PartnerOnboarding;

import app.util2.RxSchedulers;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class AssociationOnboardingMapper<T, R> implements Function {
    public final AssociationType associationType;
    public final PartnerOptInInteractor interactor;

    public AssociationOnboardingMapper(PartnerOptInInteractor partnerOptInInteractor, AssociationType associationType) {
        this.interactor = partnerOptInInteractor;
        this.associationType = associationType;
    }

    @Override
    public Object apply(Object obj) {
        Driver driver = (Driver) obj;
        Intrinsics.checkNotNullParameter(driver, "it");
        // The driver user id is used twice, the association is sent as its enum name, and the
        // seventh argument is left null, so no access token goes with this request.
        return RxSchedulers.applySingleSchedulers(this.interactor.apiService.onboardDriver(new PartnerOnboarding(driver.getDriverUserId(), driver.getFirstName(), driver.getLastName(), this.associationType.name(), driver.getDriverUserId(), "FIELD_AGENT", null, 64, null)));
    }
}
