/*
 * Builds a JobTokenAuthenticator on demand from six injected providers. Each get() call resolves
 * every dependency provider at that moment and constructs a new authenticator. Separate callers
 * therefore never share its loggedOut, refreshing or retry state unless they keep hold of one
 * instance.
 */
package app.network.auth;

import javax.inject.Provider;

import app.auth.AuthRepository;
import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.ExtendedTracker;
import app.analytics.events.LogoutAnalytics;
import app.auth.credentials.CredentialRepository;
import app.network.RefreshTokenApi;

public final class JobTokenAuthenticatorProvider implements Provider<JobTokenAuthenticator> {

    /**
     * Held unresolved so that no dependency is created until get() runs.
     */
    public final Provider<AuthRepository> authenticationRepositoryProvider;
    public final Provider<RefreshTokenApi> serviceProvider;
    public final Provider<AuthTokenAnalytics> tokenAnalyticsManagerProvider;
    public final Provider<LogoutAnalytics> logoutAnalyticsManagerProvider;
    public final Provider<CredentialRepository> sparkCredentialsManagerProvider;
    public final Provider<ExtendedTracker> jobAnalyticsManagerProvider;

    public JobTokenAuthenticatorProvider(
            Provider<AuthRepository> authenticationRepositoryProvider,
            Provider<RefreshTokenApi> serviceProvider,
            Provider<AuthTokenAnalytics> tokenAnalyticsManagerProvider,
            Provider<LogoutAnalytics> logoutAnalyticsManagerProvider,
            Provider<CredentialRepository> sparkCredentialsManagerProvider,
            Provider<ExtendedTracker> jobAnalyticsManagerProvider) {
        this.authenticationRepositoryProvider = authenticationRepositoryProvider;
        this.serviceProvider = serviceProvider;
        this.tokenAnalyticsManagerProvider = tokenAnalyticsManagerProvider;
        this.logoutAnalyticsManagerProvider = logoutAnalyticsManagerProvider;
        this.sparkCredentialsManagerProvider = sparkCredentialsManagerProvider;
        this.jobAnalyticsManagerProvider = jobAnalyticsManagerProvider;
    }

    @Override
    public JobTokenAuthenticator get() {
        // Argument order must match JobTokenAuthenticator's constructor. Because every parameter
        // has a distinct type, a swap fails to compile rather than wiring the wrong dependency.
        return new JobTokenAuthenticator(
                authenticationRepositoryProvider.get(),
                serviceProvider.get(),
                tokenAnalyticsManagerProvider.get(),
                logoutAnalyticsManagerProvider.get(),
                sparkCredentialsManagerProvider.get(),
                jobAnalyticsManagerProvider.get()
        );
    }
}
