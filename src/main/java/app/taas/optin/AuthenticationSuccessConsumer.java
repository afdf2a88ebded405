/*
 * Success hook that ignores the delivered Driver and calls trackOptedIn with "authentication" on
 * the opt-in interactor's analytics.
 */
package app.taas.optin;

import com.miroro.sparkdriver.data.model.Driver;

import io.reactivex.functions.Consumer;

public final class AuthenticationSuccessConsumer<T> implements Consumer<Driver> {
    public final PartnerOptInInteractor interactor;

    public AuthenticationSuccessConsumer(PartnerOptInInteractor partnerOptInInteractor) {
        this.interactor = partnerOptInInteractor;
    }

    @Override
    public void accept(Driver driver) {
        this.interactor.taasAnalyticsManager.trackOptedIn("authentication");
    }
}
