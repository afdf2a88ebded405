/*
 * Success-side hook for the onboarding chain. For each driver it gets, it looks up the FIELD_AGENT
 * token through PartnersInteractor, gives that token to the interactor's client as its access
 * token, and records an opted-in analytics event tagged onboarding.
 */
package app.partners.fieldagent;

import com.miroro.sparkdriver.data.model.Driver;

public final class AccessTokenSaver<T> implements io.reactivex.functions.Consumer {
    public final PartnersInteractor parntersInteractor;

    public AccessTokenSaver(PartnersInteractor partnersInteractor) {
        parntersInteractor = partnersInteractor;
    }

    @Override
    public void accept(Object o) {
        Driver driver = (Driver) o;
        String fieldAgentToken = parntersInteractor.getFieldAgentToken(driver);
        parntersInteractor.fieldAgentClient.setAccessToken(fieldAgentToken);
        parntersInteractor.taasAnalyticsManager.trackOptedIn("onboarding");
    }
}
