/*
 * Builds a new SplashTokenAuthenticator each time get is called. It takes one instance from each
 * of six injected providers in a fixed order: context, auth repository, refresh-token API,
 * auth-token analytics, logout analytics and credential repository. The constructor sets the
 * providers once in public final fields. Nothing is cached here, so whether these dependencies are
 * shared between authenticators depends on how each provider is scoped. get returns Object because
 * the class implements the raw Provider type.
 */
package app.network.auth;

import android.content.Context;

import javax.inject.Provider;

import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.LogoutAnalytics;
import app.auth.AuthRepository;
import app.auth.credentials.CredentialRepository;
import app.network.RefreshTokenApi;

public final class OfferServiceFactory implements Provider {

    /**
     * Field names and local variable names below do not describe what they hold, but each type
     * argument does; for example, sessionProvider supplies the RefreshTokenApi.
     */
    public final Provider<Context> contextProvider;
    public final Provider<AuthRepository> repositoryProvider;
    public final Provider<RefreshTokenApi> sessionProvider;
    public final Provider<AuthTokenAnalytics> configProvider;
    public final Provider<LogoutAnalytics> preferencesProvider;
    public final Provider<CredentialRepository> trackerProvider;

    public OfferServiceFactory(Provider<Context> contextProvider, Provider<AuthRepository> repositoryProvider, Provider<RefreshTokenApi> sessionProvider, Provider<AuthTokenAnalytics> configProvider, Provider<LogoutAnalytics> preferencesProvider, Provider<CredentialRepository> trackerProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.sessionProvider = sessionProvider;
        this.configProvider = configProvider;
        this.preferencesProvider = preferencesProvider;
        this.trackerProvider = trackerProvider;
    }


    @Override
    public Object get() {
        Context context = contextProvider.get();
        AuthRepository repository = repositoryProvider.get();
        RefreshTokenApi server = sessionProvider.get();
        AuthTokenAnalytics socketFactory = configProvider.get();
        LogoutAnalytics encriptor = preferencesProvider.get();
        CredentialRepository backoff = trackerProvider.get();
        return new SplashTokenAuthenticator(context,repository, server , socketFactory,encriptor,backoff);
    }

}
