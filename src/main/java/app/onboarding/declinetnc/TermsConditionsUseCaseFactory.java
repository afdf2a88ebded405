/*
 * Dependency-injection provider that builds a new TermsConditionsUseCase on each get, drawing each
 * dependency from its own Provider.
 */
package app.onboarding.declinetnc;

import javax.inject.Provider;

import app.analytics.events.TermsAndConditionsAnalytics;
import app.driver.DriverUseCase;
import app.network.DriverApi2;
import app.prefs.AppStatePreferences;
import app.terms.accept.AcceptTermsSources;

public final class TermsConditionsUseCaseFactory implements Provider {
    public final Provider<AppStatePreferences> settingsProvider;
    public final Provider<AcceptTermsSources> termsRepositoryProvider;
    public final Provider<DriverUseCase> driverUseCaseProvider;
    public final Provider<DriverApi2> apiServiceProvider;
    public final Provider<TermsAndConditionsAnalytics> analyticsProvider;

    /**
     * No caching: every call returns a fresh use case, and each of the five providers is asked
     * once, in constructor argument order, so their own scoping decides whether dependencies are
     * shared.
     */
    @Override
    public Object get() {
        return new TermsConditionsUseCase(
            settingsProvider.get(),
            termsRepositoryProvider.get(),
            driverUseCaseProvider.get(),
            apiServiceProvider.get(),
            analyticsProvider.get());
    }

    public TermsConditionsUseCaseFactory(
        Provider<AppStatePreferences> settingsProvider,
        Provider<AcceptTermsSources> termsRepositoryProvider,
        Provider<DriverUseCase> driverUseCaseProvider,
        Provider<DriverApi2> apiServiceProvider,
        Provider<TermsAndConditionsAnalytics> analyticsProvider) {
        // The providers are only stored here; none is called until get.
        this.settingsProvider = settingsProvider;
        this.termsRepositoryProvider = termsRepositoryProvider;
        this.driverUseCaseProvider = driverUseCaseProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
