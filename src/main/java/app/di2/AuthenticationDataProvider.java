/*
 * Assembles an AuthenticationRepository from five injected collaborators: unauthenticated remote
 * data, the local user store, token preferences, token analytics and the picker auth tracker. Each
 * get() first pulls every dependency from its provider, then checks each for null, and only then
 * constructs the repository, so a null anywhere stops construction with an exception naming that
 * parameter.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.analytics.events.AuthTokenAnalytics;
import app.analytics.events.PickerAuthTracker;
import app.auth.AuthenticationRepository;
import login.local.LocalUserStore;
import login.unauthenticated.UnauthenticatedRepository;
import app.prefs.TokenPreferences;
import kotlin.jvm.internal.Intrinsics;

public final class AuthenticationDataProvider implements Provider {
    public final EmptyModule module;
    public final Provider<UnauthenticatedRepository> remoteAuthProvider;
    public final Provider<LocalUserStore> localAuthProvider;
    public final Provider<TokenPreferences> refreshProvider;
    public final Provider<AuthTokenAnalytics> analyticsProvider;
    public final Provider<PickerAuthTracker> cspProvider;

    public AuthenticationDataProvider(EmptyModule module1, Provider<UnauthenticatedRepository> provider, Provider<LocalUserStore> provider2, Provider<TokenPreferences> provider3, Provider<AuthTokenAnalytics> provider4, Provider<PickerAuthTracker> provider5) {
        this.module = module1;
        this.remoteAuthProvider = provider;
        this.localAuthProvider = provider2;
        this.refreshProvider = provider3;
        this.analyticsProvider = provider4;
        this.cspProvider = provider5;
    }

    @Override
    public Object get() {
        // All five providers are queried before any check, so each provider's get() runs even when
        // a later null check fails.
        EmptyModule emptyModule = this.module;
        UnauthenticatedRepository remoteAuth = this.remoteAuthProvider.get();
        LocalUserStore local = this.localAuthProvider.get();
        TokenPreferences refresh = this.refreshProvider.get();
        AuthTokenAnalytics analytics = this.analyticsProvider.get();
        PickerAuthTracker csp = this.cspProvider.get();
        // EmptyModule has no members; this check only confirms a module instance was supplied.
        Objects.requireNonNull(emptyModule);
        // The string is the parameter name reported in the exception if remoteAuth is null; the
        // same pattern applies to the next four checks.
        Intrinsics.checkNotNullParameter(remoteAuth, "remoteAuthenticationData");
        Intrinsics.checkNotNullParameter(local, "localAuthenticationData");
        Intrinsics.checkNotNullParameter(refresh, "refreshTimeRepository");
        Intrinsics.checkNotNullParameter(analytics, "tokenAnalyticsManager");
        Intrinsics.checkNotNullParameter(csp, "cspSplashAnalyticsManager");
        // A new repository is built on every call; any sharing depends on how this provider is
        // scoped by its caller.
        return new AuthenticationRepository(remoteAuth, local, refresh, analytics, csp);
    }
}
