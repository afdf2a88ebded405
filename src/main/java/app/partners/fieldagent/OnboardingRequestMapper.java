/*
 * Maps a driver to an onboarding call. It builds a PartnerOnboarding from the driver's user id and
 * names, the enum name of the chosen association type and the FIELD_AGENT provider key, and posts
 * it through the interactor's apiService. It then flat-maps into OnboardingResponseMapper, which
 * turns the response into a refreshed driver. The mapper passes itself to that step so the step
 * can reach the same interactor.
 */
package app.partners.fieldagent;

import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.taskproviders.AssociationType;
import com.miroro.sparkdriver.rest.PartnerOnboarding;

public final class OnboardingRequestMapper<T, R> implements io.reactivex.functions.Function {
    public  final AssociationType associationType;
    public final PartnersInteractor partnersInteractor;

    @Override
    public Object apply(Object o) {
        Driver driver = (Driver) o;
        return  partnersInteractor.apiService.onboardDriver(new PartnerOnboarding(driver.getDriverUserId(), driver.getFirstName(),
                driver.getLastName(), associationType.name(), driver.getDriverUserId(),
                "FIELD_AGENT", null, 64, null)).flatMap(new OnboardingResponseMapper<>(this));
    }

    public OnboardingRequestMapper(PartnersInteractor partnersInteractor, AssociationType associationType) {
        this.partnersInteractor = partnersInteractor;
        this.associationType = associationType;

    }
}
