/*
 * Supplies CredentialRepository instances for injection by holding one provider per constructor
 * argument. On each get it reads every provider at that moment and builds a fresh repository.
 * Nothing is cached, so two calls yield two repositories, each with its own credentials client.
 * The five providers are passed positionally, so their order must match the repository
 * constructor.
 */
package app.auth.credentials;

import android.content.Context;

import javax.inject.Provider;

import app.analytics.events.DriverAnalytics;
import app.analytics.events.LoginEventTracker;
import app.auth.AuthRepository;
import app.prefs.GenericPreferences;

public final class CredentialRepositoryFactory implements Provider<CredentialRepository> {

    public final Provider<Context> contextProvider;
    public final Provider<GenericPreferences> appSettingsProvider;
    public final Provider<AuthRepository> authenticationProvider;
    public final Provider<DriverAnalytics> credentialsAnalyticsProvider;
    public final Provider<LoginEventTracker> loginAnalyticsProvider;

    public CredentialRepositoryFactory(
            Provider<Context> contextProvider,
            Provider<GenericPreferences> appSettingsProvider,
            Provider<AuthRepository> authenticationProvider,
            Provider<DriverAnalytics> credentialsAnalyticsProvider,
            Provider<LoginEventTracker> loginAnalyticsProvider) {
        this.contextProvider = contextProvider;
        this.appSettingsProvider = appSettingsProvider;
        this.authenticationProvider = authenticationProvider;
        this.credentialsAnalyticsProvider = credentialsAnalyticsProvider;
        this.loginAnalyticsProvider = loginAnalyticsProvider;
    }


    @Override
    public CredentialRepository get() {
        // Each call resolves all five providers anew; any sharing of instances comes only from the
        // providers themselves.
        return new CredentialRepository(
                contextProvider.get(),
                appSettingsProvider.get(),
                authenticationProvider.get(),
                credentialsAnalyticsProvider.get(),
                loginAnalyticsProvider.get());
    }

}
